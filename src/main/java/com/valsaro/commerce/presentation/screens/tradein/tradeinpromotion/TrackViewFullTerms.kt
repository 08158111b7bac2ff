/*
 * Reports a View Full Terms click to the analytics manager, always attributed to the Standard
 * estimate screen with the device trade-in tool name.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

internal fun TradeInPromotionViewModel.trackViewFullTerms() {
    tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
        "View Full Terms",
        "View Full Terms",
        "Trade In Value Estimate - Standard",
        screenName = "Trade In Value Estimate - Standard",
        extraAttributes = mapOf("tool_name" to "Device Trade-In")
    )
}
