package com.valsaro.payment.ui.landing

/**
 * Tracks the date picker's Update click, attributed to the Landing screen.
 */
internal fun PaymentSharedViewModel.logUpdateButtonInteraction() {
    analyticsManager.trackButtonClick(
        actionLabel = "Update",
        subSection = "Date Picker Update Click",
        screenName = "Landing"
    )
}
