/*
 * Records a No tap through upgradeBaseAnalyticsManager. The label carries the No, and eventAction
 * states that the device does not qualify under the conditions.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

fun VerifyTradeInViewModel.logEventForOnNoClicked() {
    tradeInAnalyticsManager.upgradeBaseAnalyticsManager.trackEvent(
        label = "No",
        eventAction = "Trade In Device Do Not Qualify Conditions",
        screenName = "Trade In : Summary and Conditions",
        screenNameAdobe = "Trade In : Summary and Conditions",
        extraAttributes = mapOf("tool_name" to "Device Trade-In")
    )
}
