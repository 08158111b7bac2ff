/*
 * Tracks the popup asking for both a payment amount and method through popup analytics.
 */
package com.valsaro.payment.ui.landing

suspend fun PaymentSharedViewModel.logPayBillAmountAndMethodValidationErrorEvent() {
    analyticsManager.trackOtpPopup(
        label = "Add a payment amount and payment method Popup",
        otpEventName = "Add a payment amount and payment method"
    )
}
