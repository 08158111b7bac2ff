/*
 * Immutable snapshot of an onboarding screen for location, physical-activity and
 * battery-optimization permissions: each row pairs a title with a PermissionButtonState, and
 * Boolean flags record which requests were already made and which dialogs to show.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

/**
 * Defaults describe a fresh screen: location and activity buttons offer TurnOn, battery
 * optimization TurnOff, Done is enabled and no dialog is shown.
 */
data class PhoneLocationOnboardingPermissionsState(
    val locationPermissionButtonTitle: String = "",
    val locationPermissionButtonState: PermissionButtonState = PermissionButtonState.TurnOn,
    val locationPermissionAsked: Boolean = false,
    val preciseLocationPermissionAsked: Boolean = false,
    val bgLocationPermissionAsked: Boolean = false,
    val physicalActivityPermissionButtonTitle: String = "",
    val physicalActivityPermissionButtonState: PermissionButtonState = PermissionButtonState.TurnOn,
    val physicalActivityPermissionAsked: Boolean = false,
    val batteryOptimizationButtonTitle: String = "",
    val batteryOptimizationButtonState: PermissionButtonState = PermissionButtonState.TurnOff,
    val isDoneButtonEnabled: Boolean = true,
    val showBGLocationInfoDialog: Boolean = false,
    val showLocationPermanentlyDeniedDialog: Boolean = false,
    val showPhysicalActivityPermanentlyDeniedDialog: Boolean = false
)
