/*
 * Requests an OTP for the given mobile number and moves the UI state through its stages by passing
 * reducers to updateState. SendOtpStarted is applied first. After that, exactly one of two paths
 * runs: SendOtpSucceeded on success, or a snackbar, SendOtpFailed and two tracking events on
 * failure.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun CreateUserProfileViewModel.sendOTPToMobile(
    mobileNumber: String?,
) {
    // Loading starts before the request, so every path below must end with a reducer that clears
    // it.
    updateState(SendOtpStarted)
    // A missing number takes the failure path without a request
    val result = mobileNumber?.let { pairingInteractor.generateOTP(it) }
    // Only a Success result counts. A null result from a missing number, or any other
    // NetworkResult, falls through to the failure branch.
    if (result is NetworkResult.Success) {
        // Here result is smart-cast to Success, so the cast inside SendOtpSucceeded holds.
        updateState(
            SendOtpSucceeded(
                result
            )
        )
    } else {
        showErrorSnackBar(snackBarDelegate)
        updateState(SendOtpFailed)
        // Two events are sent on failure. The first reports the failure with error attributes, and
        // the second reports the try-again prompt.
        sendTrackingEvent(
            "Kids Mobile Number Verification Failed",
            "Error",
            "Oops, Something Went Wrong. Please Try Again",
            "User Profile",
            null,
            null,
            "Kids",
            null,
            hashMapOf(
                "error" to "2",
                "description" to "Oops, Something Went Wrong. Please Try Again"
            ),
        )
        sendTrackingEvent(
            "Number Verfication Try Again",
            "Error",
            "Close",
            "User Profile",
            "1",
            null,
            "Kids",
            null,
            hashMapOf(
                "description" to "Oops, Something Went Wrong. Please Try Again"
            ),
        )
    }

}
