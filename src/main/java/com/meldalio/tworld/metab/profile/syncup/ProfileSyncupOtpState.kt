/*
 * Holds the values for one state of a phone number and otp screen; every field has a null, false
 * or empty default, so ProfileSyncupOtpState() is the starting state.
 */
package com.meldalio.tworld.metab.profile.syncup

data class ProfileSyncupOtpState(
    val countryCode: String? = null,
    val loading: Boolean = false,
    val wrongOtp: Boolean = false,
    val wrongNumber: String = "",
    val isUserChangeNumber: Boolean = false,
    val openBottomSheetDialog: Boolean = false,
    val phoneNumber: String = "",
    val savedPhoneNumber: String = "",
    val otpNumber: String = ""
)
