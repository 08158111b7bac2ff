/*
 * Records a See FAQs tap through upgradeBaseAnalyticsManager.trackEvent, with the summary screen
 * name in both screen fields plus the trade-in tool attribute.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

fun VerifyTradeInViewModel.logEventForOnSeeFaqClicked() {
    tradeInAnalyticsManager.upgradeBaseAnalyticsManager.trackEvent(
        label = "See FAQs",
        eventAction = "Trade In FAQs",
        screenName = "Trade In : Summary and Conditions",
        screenNameAdobe = "Trade In : Summary and Conditions",
        extraAttributes = mapOf("tool_name" to "Device Trade-In")
    )
}
