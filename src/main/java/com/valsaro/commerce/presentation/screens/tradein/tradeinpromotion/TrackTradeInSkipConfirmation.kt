/*
 * Sends the skip-trade-in analytics event, labelling the screen with a promotion type derived from
 * the current UI state.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

internal fun TradeInPromotionViewModel.trackTradeInSkipConfirmation() {
    val deviceInfo = uiState.value.tradeInDevice
    // A missing device or promotion list counts as zero promotions.
    val size = deviceInfo?.applicablePromotions?.size ?: 0
    // The promotion count takes priority over the trade-in state; for example, 2 promotions give
    // Multiple Promos even when the state is IS_NO_PROMOTION.
    val promoType = if (size > 1) {
        "Multiple Promos"
    } else {
        when (getTradeInState()) {
            "IS_FULL_PROMOTION" -> "Single Promo"
            "IS_PARTIAL_PROMOTION" -> "Standard"
            "IS_NO_PROMOTION" -> "Ineligible"
            else -> "No Value"
        }
    }
    tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
        "Skip Trade In",
        "Skip Trade In",
        "Trade In Value Estimate - $promoType",
        screenName = "Trade In Value Estimate - $promoType"
    )
}
