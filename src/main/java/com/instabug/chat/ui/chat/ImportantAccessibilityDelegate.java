/*
 * Accessibility delegate that adds one flag to the node built for its host view.
 */
package com.instabug.chat.ui.chat;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Marks the host view's accessibility node as important for accessibility.
 */
class ImportantAccessibilityDelegate extends AccessibilityDelegateCompat {

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat accessibilityNodeInfo) {
        // The base call fills in the default node info first. The flag is then set on the
        // framework node that unwrap returns.
        super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
        accessibilityNodeInfo.unwrap().setImportantForAccessibility(true);
    }
}
