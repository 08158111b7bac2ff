package com.valsaro.commerce.presentation.screens.orderconfirmation

/**
 * TrackEvent callback for PurchaseSummaryContent - no-op for OrderConfirmationScreen
 */
private object TrackEventAction : (String, String, String) -> Unit {
    /**
     * All three arguments are ignored; the suppression keeps the unused-parameter warning quiet.
     */
    @Suppress("UnusedParameter")
    override fun invoke(eventAction: String, label: String, modelName: String) {
        // No-op
    }
}
