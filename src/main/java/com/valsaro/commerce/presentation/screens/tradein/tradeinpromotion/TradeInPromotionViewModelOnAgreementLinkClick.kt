/*
 * Records an analytics event when an agreement or terms link is tapped. The event label comes from
 * the number of applicable promotions or else from the view model's trade-in state.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

internal class TradeInPromotionViewModelOnAgreementLinkClick(
    private val viewModel: TradeInPromotionViewModel,
    private val link: String,
) {
    suspend fun run() {
        // This is 0 when there is no device or no promotion list, so those cases fall through to
        // the state checks.
        val applicablePromotions = viewModel
            .uiState
            .value
            .tradeInDevice
            ?.applicablePromotions
            ?.size ?: 0
        // The branches are tested in order, so a promotion count above one wins over any state.
        // For example, two promotions with state IS_NO_PROMOTION still give "Multiple Promos".
        // getTradeInState may be called up to three times.
        val value = when {
            applicablePromotions > 1 -> {
                "Multiple Promos"
            }
            viewModel.getTradeInState() == "IS_FULL_PROMOTION" -> {
                "Single Promo"
            }
            viewModel.getTradeInState() == "IS_PARTIAL_PROMOTION" -> {
                "Standard"
            }
            viewModel.getTradeInState() == "IS_NO_PROMOTION" -> {
                "Ineligible"
            }
            else -> {
                "No Value"
            }
        }
        // For example, the state IS_PARTIAL_PROMOTION with one promotion gives "Trade In Value
        // Estimate - Standard". The same string is used as both the label and the screen name.
        val tromformValue = "Trade In Value Estimate - $value"
        // This is an exact string comparison. Any other link, even a slightly different form of
        // this one, is tracked as the terms and conditions event.
        if (link == "https://www.t-mobile.com/commerce/trade-in-agreement-and-t-c.html")
            viewModel.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
                "Trade-In Agreement",
                "Trade-In Agreement",
                tromformValue,
                screenName = tromformValue
            )
        else {
            viewModel.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
                "Trade-In Terms and Conditions",
                "Trade-In Terms and Conditions",
                tromformValue,
                screenName = tromformValue
            )
        }
    }

}
