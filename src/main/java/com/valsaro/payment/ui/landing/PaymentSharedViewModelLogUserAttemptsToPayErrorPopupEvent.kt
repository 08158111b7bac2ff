package com.valsaro.payment.ui.landing

/**
 * Logs a view of the error popup raised on a payment attempt.
 */
internal fun PaymentSharedViewModel.logUserAttemptsToPayErrorPopupEvent() {
    analyticsManager.trackPopupView("Oops, We're having a little trouble", "Having a little trouble Popup")
}
