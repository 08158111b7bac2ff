package com.valsaro.core.model.util

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Class to help query the accessibility status and announce text to accessibility services.
 *
 */
class AccessibilityUtils @Inject constructor(
    @ApplicationContext val context: Context,
    val globalInfo: GlobalInfo
) {

    /**
     * Looked up from the context on every access, not cached.
     */
    val accessibilityManager: AccessibilityManager
        get() = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /**
     * @return Returns if the accessibility is enabled
     */
    fun isAccessibilityEnabled(): Boolean {
        return accessibilityManager.isEnabled
    }

    /**
     * @return Returns if the accessibility Talk Back is enabled
     */
    fun isTalkBackEnabled(): Boolean {
        // Touch exploration being enabled is what is treated as TalkBack being on.
        return accessibilityManager.isTouchExplorationEnabled
    }

    /**
     * @param messageToAnnounce message to be displayed in accessibility talk back
     */
    fun setAccessibilityTextToRead(messageToAnnounce: String) {
        // The announcement is silently dropped when accessibility is off or the app is not in the
        // foreground.
        if (isAccessibilityEnabled() && globalInfo.appState.value.isForeground) {
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.text.add(messageToAnnounce)
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

}
