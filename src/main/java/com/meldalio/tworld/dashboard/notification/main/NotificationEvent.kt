/*
 * Closed set of events, two as singleton objects and four carrying a notification, a notification
 * list or an Activity.
 */
package com.meldalio.tworld.dashboard.notification.main

import android.app.Activity
import com.meldalio.tworld.feature.connectinterface.notifications.Notification

sealed class NotificationEvent {
    object TabSwitch: NotificationEvent()
    object OnLoginClick : NotificationEvent()
    /**
     * Not a data class, so equality is by identity rather than by notification.
     */
    class OnNotificationClicked(val notification: Notification): NotificationEvent()
    data class GroupedNotifications(val notifications: List<Notification>): NotificationEvent()
    data class UpdateChatIcon(val activity: Activity): NotificationEvent()
    data class StartLPChat(val activity: Activity): NotificationEvent()
}
