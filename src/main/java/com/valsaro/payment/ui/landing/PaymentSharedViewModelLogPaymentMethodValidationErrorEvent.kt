/*
 * Tracks the add-a-payment-method popup through the OTP popup analytics call.
 */
package com.valsaro.payment.ui.landing

suspend fun PaymentSharedViewModel.logPaymentMethodValidationErrorEvent() {
    analyticsManager.trackOtpPopup(
        label = "Add a payment method Popup",
        otpEventName = "Add a payment method to proceed"
    )
}
