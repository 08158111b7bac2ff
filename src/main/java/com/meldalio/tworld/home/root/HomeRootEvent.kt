/*
 * Actions the home screen sends to its view model: two carry an Activity, one a route.
 */
package com.meldalio.tworld.home.root

import android.app.Activity

internal sealed class HomeRootEvent {
    data class UpdateChatIcon(val activity: Activity) : HomeRootEvent()
    data class StartLPChat(val activity: Activity) : HomeRootEvent()
    object ShowAirshipMessages : HomeRootEvent()
    data class OpenDefaultTab(val route: String) : HomeRootEvent()
}
