package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import app.callbacks.AnalyticsParams

/**
 * Tracks the Yes tap on the summary and conditions screen, tagged with the Device Trade-In tool
 * name.
 */
fun VerifyTradeInViewModel.logEventForOnYesClicked() {
    tradeInAnalyticManager.analyticsHelper.trackEvent(
        "Yes",
        "Trade In Device Qualify Conditions",
        "Trade In : Summary and Conditions",
        pageName = "Trade In : Summary and Conditions",
        customAttributes = AnalyticsParams.of(
            "tool_name",
            "Device Trade-In"
        ),
    )
}
