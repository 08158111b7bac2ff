package com.meldalio.tworld.connect.map.syncup_user_onboarding

import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun CreateUserProfileViewModel.sendOTPToMobile(
    mobileNumber: String?,
) {
    // Every path ends by clearing loading, through either SendOtpSucceeded or SendOtpFailed.
    _updateState(SendOtpStarted)
    // A missing number takes the failure path without a request
    val result = mobileNumber?.let { pairingInteractor.generateOtp(it) }
    if (result is NetworkResult.Success) {
        _updateState(
            SendOtpSucceeded(
                result
            )
        )
    } else {
        // On failure, this sets the error state, clears loading, then sends two analytics tags.
        setErrorState(errorMessage)
        _updateState(SendOtpFailed)
        // The first tag reports the failure with error "2". The second reports the try-again
        // prompt.
        trackTag(
            "Kids Mobile Number Verification Failed",
            "Error",
            "Oops, Something Went Wrong. Please Try Again",
            "User Profile",
            null,
            null,
            "Kids",
            null,
            mutableMapOf(
                "error" to "2",
                "description" to "Oops, Something Went Wrong. Please Try Again"
            ),
        )
        trackTag(
            "Number Verfication Try Again",
            "Error",
            "Close",
            "User Profile",
            "1",
            null,
            "Kids",
            null,
            mutableMapOf(
                "description" to "Oops, Something Went Wrong. Please Try Again"
            ),
        )
    }

}
