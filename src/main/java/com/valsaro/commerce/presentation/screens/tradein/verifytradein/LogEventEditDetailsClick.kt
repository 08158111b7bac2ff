/*
 * Records an Edit Details tap on the summary and conditions screen through the analyticsHelper of
 * tradeInAnalyticManager, with the trade-in tool name as a parameter.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import app.callbacks.paramsOf

fun VerifyTradeInViewModel.logEventEditDetailsClick() {
    tradeInAnalyticManager.analyticsHelper.trackEvent(
        eventName = "Edit Details",
        eventDescription = "Edit Details Of Trade In",
        screenName = "Trade In : Summary and Conditions",
        actionDetail = "Trade In : Summary and Conditions",
        params = paramsOf("tool_name", "Device Trade-In")
    )
}
