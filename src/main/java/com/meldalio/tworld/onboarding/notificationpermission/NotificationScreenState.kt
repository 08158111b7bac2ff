/*
 * Holds one flag, isNotificationAvailable, which defaults to false.
 */
package com.meldalio.tworld.onboarding.notificationpermission

data class NotificationScreenState (
    val isNotificationAvailable : Boolean = false
)
