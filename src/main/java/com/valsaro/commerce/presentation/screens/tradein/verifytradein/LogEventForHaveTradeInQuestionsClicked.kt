/*
 * Records a Have Trade-In Questions tap through upgradeBaseAnalyticsManager, putting the summary
 * screen name in both screen fields and tagging the trade-in tool.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

fun VerifyTradeInViewModel.logEventForHaveTradeInQuestionsClicked() {
    tradeInAnalyticsManager.upgradeBaseAnalyticsManager.trackEvent(
        label = "Have Trade-In Questions",
        eventAction = "Have Trade In Questions",
        screenName = "Trade In : Summary and Conditions",
        screenNameAdobe = "Trade In : Summary and Conditions",
        extraAttributes = mapOf("tool_name" to "Device Trade-In")
    )
}
