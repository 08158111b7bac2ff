/*
 * Tracks the Back button click on the Landing screen through button analytics.
 */
package com.valsaro.payment.ui.landing

suspend fun PaymentSharedViewModel.logOtpHomeBackButtonInteraction() {
    analyticsManager.trackOtpButtonClick(
        label = "Back",
        eventName = "OTP Home Back Click",
        screenName = "Landing"
    )
}
