package com.valsaro.payment.ui.landing

suspend fun PaymentSharedViewModel.logPaymentMethodValidationErrorEvent() {
    // Records the missing-method popup, with its message as the error text.
    analyticsManager.trackOtpPopup(
        error = "Add a payment method to proceed",
        label = "Add a payment method Popup"
    )
}
