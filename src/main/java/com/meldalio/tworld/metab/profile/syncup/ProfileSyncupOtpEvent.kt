/*
 * Closed set of events for the syncup phone-number and OTP flow; the save, resend and verify
 * events carry both the phone number and the OTP text.
 */
package com.meldalio.tworld.metab.profile.syncup

sealed class ProfileSyncupOtpEvent {
    data class OnCountryCodeUpdated(val countryCodeSelectedIndex : Int) : ProfileSyncupOtpEvent()
    data class OnPhoneNumberChanged(val phoneNumber : String) : ProfileSyncupOtpEvent()
    data class OnSaveButtonClick(val phoneNumber : String, val otpNumber : String) : ProfileSyncupOtpEvent()
    data class OnResendOtpClick(val phoneNumber : String, val otpNumber : String) : ProfileSyncupOtpEvent()
    data class OnOtpNumber(val otpNumber : String) : ProfileSyncupOtpEvent()
    /**
     * Parameter order here is OTP first, then phone number, the reverse of OnSaveButtonClick and
     * OnResendOtpClick, so named arguments avoid swapping them.
     */
    data class VerifyOtpClick(val otpNumber : String, val phoneNumber : String) : ProfileSyncupOtpEvent()
    data object BackButtonPressed : ProfileSyncupOtpEvent()
    object OnClosedBottomSheet : ProfileSyncupOtpEvent()
    data class Error(val message: String) : ProfileSyncupOtpEvent()
}
