/*
 * Wraps the system AccessibilityManager to report whether accessibility and touch exploration are
 * on, and to send spoken announcements. An announcement goes out only when accessibility is
 * enabled and the shared app state in TMTGlobalInfo marks the app as in the foreground.
 */
package com.valsaro.tmtcore.util

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

/**
 * Check AccessibilityManager utils
 */
class AccessibilityUtils(val context: Context, val tmtGlobalInfo: TMTGlobalInfo) {

    /**
     * The getter looks the manager up again from the Context on each access instead of caching it.
     */
    val accessibilityManager: AccessibilityManager
        get() = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    val isAccessibilityEnabled: Boolean get() = accessibilityManager.isEnabled

    val isTalkBackEnabled: Boolean get() = accessibilityManager.isTouchExplorationEnabled

    /**
     * This method enables the read out functionality for the provided text
     */
    fun setAccessibilityTextToRead(messageToAnnounce: String) {
        // If accessibility is off or the app is in the background, the message is dropped without
        // notice.
        if (isAccessibilityEnabled && tmtGlobalInfo.appState.value.isForeground) {
            val event = AccessibilityEvent.obtain()
            // An announcement event asks screen readers such as TalkBack to speak the event text.
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.text.add(messageToAnnounce)
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }
}
