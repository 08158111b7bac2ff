/*
 * Records the analytics event for the trouble popup shown on a failed payment attempt.
 */
package com.valsaro.payment.ui.landing

internal fun PaymentSharedViewModel.logUserAttemptsToPayErrorPopupEvent() {
    analyticsManager.trackOtpPopup(label = "Having a little trouble Popup", otpEventName = "Oops, We're having a little trouble")
}
