/*
 * Reports a click on the date picker's Update button on the Landing screen.
 */
package com.valsaro.payment.ui.landing

internal fun PaymentSharedViewModel.logUpdateButtonInteraction() {
    analyticsManager.trackOtpButtonClick(
        label = "Update",
        eventName = "Date Picker Update Click",
        screenName = "Landing"
    )
}
