/*
 * Closed set of actions from the notification details screen, shaped like the Me Tab events plus
 * loading and saving settings; singletons carry no data, while data classes carry an item,
 * permission flags or an Activity.
 */
package com.meldalio.tworld.metab.notificationsettings.details

import android.app.Activity

import com.meldalio.tworld.metab.models.NotificationItems

sealed class NotificationDetailsEvent {

    data class OnAnalyticsEvent(val data: NotificationItems?) :
        NotificationDetailsEvent()

    object OnAnalyticsBackEvent : NotificationDetailsEvent()
    object OnDeviceSettingClick : NotificationDetailsEvent()
    object GetNotificationSettings : NotificationDetailsEvent()

    data class UpdateNotificationPermission(
        val granted: Boolean,
        val requested: Boolean = false
    ) : NotificationDetailsEvent()

    object CheckNotificationPermission : NotificationDetailsEvent()
    data class SaveNotificationSettings(val data: NotificationItems, val activity: Activity) :
        NotificationDetailsEvent()

}
