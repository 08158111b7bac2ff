/*
 * Keeps the delegate's f in step with the system accessibility state: enabling fills it from c's
 * list of enabled services for every feedback type, and disabling replaces it with an empty list.
 */
package app.callbacks

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat

class AccessibilityStateListener(
    private val owner: AndroidComposeViewAccessibilityDelegateCompat,
) : AccessibilityManager.AccessibilityStateChangeListener {

    override fun onAccessibilityStateChanged(isEnabled: Boolean) {
        val owner = owner
        owner.f = if (isEnabled) {
            owner.c.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_ALL_MASK
            )
        } else {
            emptyList()
        }
    }
}
