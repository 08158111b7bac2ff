package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import app.callbacks.paramsOf

/**
 * Logs the FAQ link tap with the same summary screen, action detail and tool_name as the others.
 */
fun VerifyTradeInViewModel.logEventForOnSeeFaqClicked() {
    tradeInAnalyticManager.analyticsHelper.trackEvent(
        eventName = "See FAQs",
        eventDescription = "Trade In FAQs",
        screenName = "Trade In : Summary and Conditions",
        actionDetail = "Trade In : Summary and Conditions",
        params = paramsOf("tool_name", "Device Trade-In")
    )
}
