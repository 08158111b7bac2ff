/*
 * Whenever touch exploration is switched on or off, re-reads the enabled accessibility services
 * and stores the list in the delegate's field f.
 */
package app.callbacks

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat

class TouchExplorationListener(
    private val delegate: AndroidComposeViewAccessibilityDelegateCompat
) : AccessibilityManager.TouchExplorationStateChangeListener {
    override fun onTouchExplorationStateChanged(isEnabled: Boolean) {
        // isEnabled is ignored; FEEDBACK_ALL_MASK makes the query include services of every
        // feedback type.
        delegate.f = delegate.c.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
    }
}
