/*
 * Gives each option row a spoken description built from its 1-based position, the option count,
 * the option text and its selected state, and labels the row's click action as "select".
 * McqAdapter creates a new instance on every bind, so the selected flag reflects the state at that
 * bind.
 */
package com.instabug.survey.ui.survey.mcq;

import android.content.res.Resources;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.instabug.library.util.ResourcesUtils;
import com.instabug.survey.R;

class McqItemAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final McqAdapter adapter;
    public final int position;
    public final boolean selected;

    public McqItemAccessibilityDelegate(McqAdapter adapter, int position, boolean selected) {
        this.adapter = adapter;
        this.position = position;
        this.selected = selected;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        final Resources resources = host.getResources();

        // the announced item number starts at 1
        String description = resources.getString(
                R.string.ib_msq_item_description,
                position + 1,
                adapter.getCount(),
                adapter.getItem(position),
                ResourcesUtils.getSelectedStateDescription(resources, selected)
        );

        // Marked important so the row is announced even though its text and icon are excluded; for
        // example, the third of four options produces 3 and 4 in the description.
        info.mInfo.setImportantForAccessibility(true);
        info.r(description);
        info.b(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, resources.getString(R.string.ib_action_select)));
    }
}
