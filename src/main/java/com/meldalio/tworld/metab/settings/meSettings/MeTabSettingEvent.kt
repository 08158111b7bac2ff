/*
 * Defines the closed set of actions for the Me tab settings screen. Cases without a payload are
 * data objects, and the rest are data classes carrying what handling needs, such as an Activity, a
 * colour or a URL. Because the class is sealed, a `when` over it can cover every case without an
 * else branch, so adding a case requires updating each such `when`.
 */
package com.meldalio.tworld.metab.settings.meSettings

import android.app.Activity
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem

sealed class MeTabSettingEvent {
    data object OnLoadScreen : MeTabSettingEvent()

    data object GetAdditionalMenu : MeTabSettingEvent()

    data class OnLocaleChanged(
        val englishSelected: Boolean,
        val activity: Activity
    ) : MeTabSettingEvent()

    data class OnLogOut(
        val activity: Activity,
        val snackBarActionColor: Color
    ) : MeTabSettingEvent()

    /**
     * Only show is required, so OnContactSettingLaunch(true) equals OnContactSettingLaunch(true,
     * settingClick = false, isDialogClick = true).
     */
    data class OnContactSettingLaunch(
        val show: Boolean,
        val settingClick: Boolean = false,
        val isDialogClick: Boolean = true
    ) : MeTabSettingEvent()

    data object OnContactEnabled : MeTabSettingEvent()

    /**
     * Uses the same defaults as OnContactSettingLaunch.
     */
    data class OnLocationSettingLaunch(
        val show: Boolean,
        val settingClick: Boolean = false,
        val isDialogClick: Boolean = true
    ) : MeTabSettingEvent()

    data object OnLocationEnabled : MeTabSettingEvent()

    /**
     * menuItem is nullable, so this event can be sent without any menu item.
     */
    data class OnAnalyticsEvent(
        val menuItem: AdditionalMenuResponseItem?
    ) : MeTabSettingEvent()

    data class OnDeeplinkClicked(
        val url: String
    ) : MeTabSettingEvent()

    data object OnDebugClicked : MeTabSettingEvent()

    data class OnUnauthenticatedUserManageClick(
        val activity: Activity
    ) : MeTabSettingEvent()

    data class StartLPChat(
        val activity: Activity
    ) : MeTabSettingEvent()

    data class UpdateChatIcon(
        val activity: Activity
    ) : MeTabSettingEvent()

    data object OnNotificationIconClicked: MeTabSettingEvent()

    data class EnablePrismTracking(
        val enable: Boolean
    ) : MeTabSettingEvent()
}
