/*
 * Publishes into a produceState Boolean whether any enabled accessibility service gives spoken
 * feedback, recomputed by a listener each time the enabled services change and unregistered when
 * the producer is disposed.
 */
package com.valsaro.core.designsystem.helpers

import android.accessibilityservice.AccessibilityServiceInfo
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.ProduceStateScope

private fun updateTalkbackState(scope: ProduceStateScope<Boolean>, manager: AccessibilityManager) {
    val isSpokenFeedbackEnabled =
        manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
    scope.value = isSpokenFeedbackEnabled.isNotEmpty()
}

suspend fun ProduceStateScope<Boolean>.talkbackEnabledState(accessibilityManager: AccessibilityManager) {
    // Below API 33 it returns at once, leaving the state at its initial value.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        return
    }
    // Re-evaluates spoken feedback whenever the enabled accessibility services change
    val listener = AccessibilityManager.AccessibilityServicesStateChangeListener {
        updateTalkbackState(this, it)
    }
    accessibilityManager.addAccessibilityServicesStateChangeListener(listener)
    // Suspends until disposal, keeping the listener registered meanwhile.
    awaitDispose {
        accessibilityManager.removeAccessibilityServicesStateChangeListener(listener)
    }
}
