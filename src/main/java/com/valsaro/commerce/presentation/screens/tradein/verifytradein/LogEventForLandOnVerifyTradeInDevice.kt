/*
 * Logs a screen view through trackScreen, not trackEvent. Here screenName and screenNameAdobe hold
 * different values, unlike in the sibling event loggers.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein


fun VerifyTradeInViewModel.logEventForLandOnVerifyTradeInDevice() {
    tradeInAnalyticsManager.upgradeBaseAnalyticsManager.trackScreen(
        label = "Confirm Trade In Device",
        eventAction = "Trade In : Summary and Conditions",
        screenNameAdobe = "Trade In : Summary and Conditions",
        screenName = "Verify Trade In Device",
        extraAttributes = mapOf("tool_name" to "Device Trade-In"),
    )
}
