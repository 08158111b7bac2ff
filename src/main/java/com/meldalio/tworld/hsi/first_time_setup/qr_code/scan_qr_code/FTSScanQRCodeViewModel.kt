/*
 * Holds the QR scan screen's state and sends analytics through the base view model. On creation it
 * logs a screen view, then replaces the default state with one built from a device camera check.
 * The default assumes a camera exists until that check runs.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code

import android.content.pm.PackageManager

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor.TWDeviceOrientationHelper
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class FTSScanQRCodeViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val navigationManager: NavigationManager,
    val orientationHelper: TWDeviceOrientationHelper
) : HSIBaseViewModel<FTSScanQRCodeEvent, FTSScanQRCodeScreenState>(
    hsiAnalyticsHelper,
    "Gateway Scan QR Code",
    "Network Management"
) {

    init {
        //Analytics tracking
        trackEvent("Gateway Assistant-Gateway Scan QR Code", "Screen", "Scan QR Code On The Gateway")

        updateState {
            // FEATURE_CAMERA covers only the rear-facing camera, so a device with only a front
            // camera yields false.
            val doesRearCameraExist = orientationHelper.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
            FTSScanQRCodeScreenState(doesRearCameraExist = doesRearCameraExist)
        }
    }

    override fun createInitialState(): FTSScanQRCodeScreenState {
        return FTSScanQRCodeScreenState(doesRearCameraExist = true)
    }
}
