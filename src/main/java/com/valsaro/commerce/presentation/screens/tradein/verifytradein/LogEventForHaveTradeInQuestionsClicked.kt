package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import app.callbacks.paramsOf

/**
 * Logs the tap on trade-in questions, filed under the summary screen name shared by the other tap
 * events.
 */
fun VerifyTradeInViewModel.logEventForHaveTradeInQuestionsClicked() {
    tradeInAnalyticManager.analyticsHelper.trackEvent(
        eventName = "Have Trade-In Questions",
        eventDescription = "Have Trade In Questions",
        screenName = "Trade In : Summary and Conditions",
        actionDetail = "Trade In : Summary and Conditions",
        params = paramsOf("tool_name", "Device Trade-In")
    )
}
