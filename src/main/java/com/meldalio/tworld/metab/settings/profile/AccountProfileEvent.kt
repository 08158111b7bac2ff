/*
 * Events from the account profile screen: analytics, chat actions, and deeplink and contact number
 * taps.
 */
package com.meldalio.tworld.metab.settings.profile

import android.app.Activity

/**
 * Sealed, so a when over these subclasses can be exhaustive without an else branch.
 */
sealed class AccountProfileEvent {

    data class OnLoadScreenAnalytics(val title: String?) : AccountProfileEvent()

    data class OnClickAnalytics(val title: String?) : AccountProfileEvent()

    data class UpdateChatIcon(val activity: Activity) : AccountProfileEvent()

    data class OnDeeplinkClicked(val url: String) : AccountProfileEvent()

    data class StartLPChat(val activity: Activity) : AccountProfileEvent()

    data object OnContactNumberClicked : AccountProfileEvent()
}
