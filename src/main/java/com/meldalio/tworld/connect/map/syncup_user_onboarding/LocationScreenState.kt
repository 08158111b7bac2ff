/*
 * Immutable screen state with two Boolean flags, both false by default.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

data class LocationScreenState(
    val isLocationAvailable: Boolean=false,
    val isNotificationPermDeniedIntentionally:Boolean = false
)
