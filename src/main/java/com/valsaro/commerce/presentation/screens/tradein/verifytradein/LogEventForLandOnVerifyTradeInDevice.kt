package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import app.callbacks.paramsOf

/**
 * Records a screen view, not a tap, so interactiveValue is false. The section reuses the summary
 * screen name.
 */
fun VerifyTradeInViewModel.logEventForLandOnVerifyTradeInDevice() {
    tradeInAnalyticManager.analyticsHelper.trackScreen(
        screenName = "Verify Trade In Device",
        pageTitle = "Confirm Trade In Device",
        sectionName = "Trade In : Summary and Conditions",
        actionDetail = "Trade In : Summary and Conditions",
        interactiveValue = false,
        params = paramsOf(
            "tool_name", "Device Trade-In"
        )
    )
}
