package com.evdedex.infra.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

object AccessibilityChecker {
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)?.isEnabled == true
}
