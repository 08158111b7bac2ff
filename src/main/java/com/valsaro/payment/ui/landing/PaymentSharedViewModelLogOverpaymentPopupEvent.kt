package com.valsaro.payment.ui.landing

/**
 * Records the overpayment popup, with its message as the error text.
 */
suspend fun PaymentSharedViewModel.logOverpaymentPopupEvent() {
    analyticsManager.trackOtpPopup(
        error = "Overpayment via Bank Account",
        label = "Overpayment via Bank Account Popup"
    )
}
