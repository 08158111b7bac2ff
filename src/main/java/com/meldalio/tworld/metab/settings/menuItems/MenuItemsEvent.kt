/*
 * Closed set of events, each carrying an Activity, nullable title and screen strings, or a URL, so
 * a when over them can be exhaustive without else.
 */
package com.meldalio.tworld.metab.settings.menuItems

import android.app.Activity

sealed class MenuItemsEvent {
    data class StartLPChat(val activity: Activity) : MenuItemsEvent()

    data class UpdateChatIcon(val activity: Activity) : MenuItemsEvent()

    data class OnClickAnalyticsEvent(val title: String?, val screen: String?) : MenuItemsEvent()

    data class OnLoadScreenAnalyticsEvent(val title: String?, val screen: String?) : MenuItemsEvent()

    data class OnDeeplinkClicked(val url: String) : MenuItemsEvent()
}
