/*
 * Closed set of actions from the Me Tab notifications screen; being sealed, a when over it can
 * cover every case, with argument-free actions as singleton objects and the rest as data classes
 * compared by value.
 */
package com.meldalio.tworld.metab.notificationsettings

import android.app.Activity

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem

/**
 * Sealed class representing UI events from the notification settings screen.
 */
sealed class MeTabNotificationsEvent {

    data class OnAnalyticsEvent(val menuItem: AdditionalMenuResponseItem?) :
        MeTabNotificationsEvent()

    data class OnDeeplinkClicked(val url: String) : MeTabNotificationsEvent()

    object OnAnalyticsBackEvent : MeTabNotificationsEvent()
    object OnDeviceSettingClick : MeTabNotificationsEvent()

    /**
     * requested defaults to false, so a caller passing only the grant result leaves it unset.
     */
    data class UpdateNotificationPermission(
        val granted: Boolean,
        val requested: Boolean = false
    ) : MeTabNotificationsEvent()

    object CheckNotificationPermission : MeTabNotificationsEvent()

    data class UpdateChatIcon(val activity: Activity) : MeTabNotificationsEvent()
    data class StartLPChat(val activity: Activity) : MeTabNotificationsEvent()


}
