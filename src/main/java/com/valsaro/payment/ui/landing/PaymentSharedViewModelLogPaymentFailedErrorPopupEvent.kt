/*
 * Tracks the popup saying a payment can't be accepted through popup analytics.
 */
package com.valsaro.payment.ui.landing

suspend fun PaymentSharedViewModel.logPaymentFailedErrorPopupEvent() {
    analyticsManager.trackOtpPopup(
        label = "Can't accept this payment Popup",
        otpEventName = "Sorry, we can't accept this payment"
    )
}
