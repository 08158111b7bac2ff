/*
 * Reports a click on trading in a different device to the analytics manager, tagged with the
 * no-value estimate screen and the device trade-in tool name.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

internal fun TradeInPromotionViewModel.trackTradeInDifferentDevice() {
    tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
        "Trade In a Different Device",
        "Find Model and Storage Unit Clicks",
        "Trade In Value Estimate - No Value",
        screenName = "Trade In Value Estimate - No Value",
        extraAttributes = mapOf("tool_name" to "Device Trade-In")
    )
}
