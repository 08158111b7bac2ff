/*
 * Closed set of data-privacy screen events: two carry an Activity, one a deeplink URL, and three
 * are plain singleton objects.
 */
package com.meldalio.tworld.metab.settings.dataPrivacy

import android.app.Activity

sealed class MeDataPrivacyEvents {
    data class StartLPChat(val activity: Activity) : MeDataPrivacyEvents()
    object CheckAuthStatus : MeDataPrivacyEvents()
    data class UpdateChatIcon(val activity: Activity) : MeDataPrivacyEvents()
    data class NavigateToDeeplink(val url: String) : MeDataPrivacyEvents()
    object DeleteKidsWatchClickEvent : MeDataPrivacyEvents()
    object MeDataPrivacyScreenEvent: MeDataPrivacyEvents()
}
