package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import app.callbacks.paramsOf

/**
 * A No answer means the device fails the qualifying conditions, which the event description
 * records.
 */
fun VerifyTradeInViewModel.logEventForOnNoClicked() {
    tradeInAnalyticManager.analyticsHelper.trackEvent(
        eventName = "No",
        eventDescription = "Trade In Device Do Not Qualify Conditions",
        screenName = "Trade In : Summary and Conditions",
        actionDetail = "Trade In : Summary and Conditions",
        params = paramsOf("tool_name", "Device Trade-In")
    )
}
