/*
 * Tracks the enter-a-payment-amount popup through the OTP popup analytics call.
 */
package com.valsaro.payment.ui.landing

// analytics

suspend fun PaymentSharedViewModel.logPaymentAmountValidationErrorEvent() {
    analyticsManager.trackOtpPopup(
        label = "Enter a payment amount Popup",
        otpEventName = "Enter a payment amount to proceed"
    )
}
