/*
 * Defines the closed set of actions the help settings screen can emit; because the class is
 * sealed, a `when` over these actions can cover every case without an else branch.
 */
package com.meldalio.tworld.metab.settings.help

import android.app.Activity

sealed class MoreSettingHelpEvent {
    /**
     * Unlike its siblings, this is a plain class, so each instance is compared by identity.
     */
    class OnQuickTourClicked : MoreSettingHelpEvent()
    object OnReportIssueClicked: MoreSettingHelpEvent()
    data class OnDeeplinkClicked(val url: String) : MoreSettingHelpEvent()
    object FetchAdditionMenu: MoreSettingHelpEvent()

    data class StartLPChat(
        val activity: Activity
    ) : MoreSettingHelpEvent()

    data class UpdateChatIcon(
        val activity: Activity
    ) : MoreSettingHelpEvent()

    data class OnAnalyticsEvent(val label : String?): MoreSettingHelpEvent()
    data class OnLoadScreenAnalyticsEvent(val title: String?) : MoreSettingHelpEvent()
}
