package com.valsaro.payment.ui.landing

suspend fun PaymentSharedViewModel.logPaymentFailedErrorPopupEvent() {
    // Records the rejected-payment popup, with its message as the error text.
    analyticsManager.trackOtpPopup(
        error = "Sorry, we can't accept this payment",
        label = "Can't accept this payment Popup"
    )
}
