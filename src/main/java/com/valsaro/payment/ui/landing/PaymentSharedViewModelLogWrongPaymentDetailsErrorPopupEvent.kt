/*
 * Records the analytics event for the popup asking the user to recheck payment info.
 */
package com.valsaro.payment.ui.landing

internal fun PaymentSharedViewModel.logWrongPaymentDetailsErrorPopupEvent() {
    analyticsManager.trackOtpPopup(label = "Check your payment info Popup", otpEventName = "Please check your payment info and try again")
}
