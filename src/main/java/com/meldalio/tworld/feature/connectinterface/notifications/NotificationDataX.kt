/*
 * Wraps a notification's content together with an untyped, nullable list of targets.
 */
package com.meldalio.tworld.feature.connectinterface.notifications

data class NotificationDataX(
    val notificationContent: NotificationContent?,
    val notificationTargets: List<Any>?
)
