/*
 * Sends an OTP popup analytics event labelled as the breakdown popup.
 */
package com.valsaro.payment.ui.landing

suspend fun PaymentSharedViewModel.logMoreInfoPopupEvent() {
    analyticsManager.trackOtpPopup(
        label = "Breakdown Popup",
        otpEventName = ""
    )
}
