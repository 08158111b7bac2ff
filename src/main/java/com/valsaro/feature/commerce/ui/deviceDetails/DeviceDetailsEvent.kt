/*
 * Defines the closed set of actions for the device details screen as a sealed hierarchy, so a
 * `when` over it can be exhaustive. Cases without data are either singleton objects or
 * argument-less classes.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import android.content.Context

/**
 * Events for device details screen
 */
sealed class DeviceDetailsEvent {
    object OnValidateEidDataClicked : DeviceDetailsEvent()

    object DeviceDetailErrorEvent : DeviceDetailsEvent()
    object OnESimAlertDialogClick : DeviceDetailsEvent()
    /**
     * Declared as a class rather than an object, so each click builds a new instance that never
     * equals an earlier one.
     */
    class OnCheckCompatibilityClick : DeviceDetailsEvent()
    class OnEIDNumberChange(
        val eidNumber: String,
    ) : DeviceDetailsEvent()

    /**
     * Unlike OnEIDNumberChange, the EID carried here may be null.
     */
    class UpdateEidNumber(
        val eidNumber: String?,
    ) : DeviceDetailsEvent()

    object OnPSimContinueWithSimCardClick : DeviceDetailsEvent()
    class OnPSimCheckAnotherDevClick : DeviceDetailsEvent()
    class OnQRScanClicked(
        val qrScanClicked: Boolean,
    ) : DeviceDetailsEvent()

    object OnEnterCodeManually : DeviceDetailsEvent()
    class OnIncompleteEid : DeviceDetailsEvent()

    object OnCameraPermissionGranted : DeviceDetailsEvent()

    object OnCameraPermissionDenied : DeviceDetailsEvent()

    object OnCameraPermissionPermanentlyDenied : DeviceDetailsEvent()

    class OnSettingsUpdated(
        context: Context,
    ) : DeviceDetailsEvent()

    object OnBackClick : DeviceDetailsEvent()
}
