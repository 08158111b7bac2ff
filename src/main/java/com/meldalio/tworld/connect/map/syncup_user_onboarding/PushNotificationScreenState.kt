/*
 * Carries one screen flag, whether push notifications are available, defaulting to false.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

data class PushNotificationScreenState(
    val isNotificationAvailable: Boolean = false,

    )
