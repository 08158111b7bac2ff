/*
 * Tracks the overpayment-via-bank-account popup through the OTP popup analytics call.
 */
package com.valsaro.payment.ui.landing

suspend fun PaymentSharedViewModel.logOverpaymentPopupEvent() {
    analyticsManager.trackOtpPopup(
        label = "Overpayment via Bank Account Popup",
        otpEventName = "Overpayment via Bank Account"
    )
}
