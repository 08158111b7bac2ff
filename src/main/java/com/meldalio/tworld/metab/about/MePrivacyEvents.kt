/*
 * Sealed set of five privacy-screen events: open a deeplink URL, screen loaded or clicked with a
 * title (nullable on click), and start chat or update the chat icon, both given an Activity.
 */
package com.meldalio.tworld.metab.about

import android.app.Activity

sealed class MePrivacyEvents {
    data class NavigateToDeeplink(val url: String) : MePrivacyEvents()
    data class PrivacyScreenLoadedEvent(val title: String) : MePrivacyEvents()
    data class PrivacyScreenClickEvent(val title: String?) : MePrivacyEvents()
    data class StartLPChat(val activity: Activity) : MePrivacyEvents()
    data class UpdateChatIcon(val activity: Activity) : MePrivacyEvents()
}
