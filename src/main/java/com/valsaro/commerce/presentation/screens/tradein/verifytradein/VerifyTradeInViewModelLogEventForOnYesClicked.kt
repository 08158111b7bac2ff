/*
 * Sends a fixed analytics event for the Yes answer on the trade-in summary and conditions screen,
 * through the base analytics manager.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

fun VerifyTradeInViewModel.logEventForOnYesClicked() {
    tradeInAnalyticsManager.upgradeBaseAnalyticsManager.trackEvent(
        label = "Yes",
        eventAction = "Trade In Device Qualify Conditions",
        screenName = "Trade In : Summary and Conditions",
        screenNameAdobe = "Trade In : Summary and Conditions",
        extraAttributes = mapOf(
            "tool_name" to "Device Trade-In"
        ),
    )
}
