/*
 * Holds the location permission screen's two flags, both false initially.
 */
package com.meldalio.tworld.onboarding.locationpermisssion

data class LocationScreenState(
    val isLocationAvailable: Boolean,
    val isNotificationPermDeniedIntentionally: Boolean,
)
