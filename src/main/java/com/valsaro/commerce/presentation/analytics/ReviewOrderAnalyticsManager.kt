/*
 * Sends the Review Order screen's two checkout analytics events through the upgrade analytics
 * manager. One is the "Purchase" event and the other is the "Order Complete" event. Both go under
 * SubSection.CHECKOUT with screen name "Review Order". Both report the summary's totalDueToday as
 * "value".
 */
package com.valsaro.commerce.presentation.analytics

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import com.valsaro.commerce.domain.model.SubmitOrderRequest
import com.valsaro.commerce.domain.model.analytics.SubSection
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState
import javax.inject.Inject

/**
 * Sends the review order's purchase events through the upgrade analytics manager.
 */
class ReviewOrderAnalyticsManager @Inject constructor(
    private val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager,
    private val getCommonCartDataAnalyticsManager: GetCommonCartDataAnalyticsManager
) {
    /**
     * The caller supplies transaction_id directly, so this event carries whatever id the caller
     * passes.
     */
    fun sendEcommercePurchaseEvent(state: PurchaseSummaryState, transactionId: String) {
        upgradeBaseAnalyticsManager.trackEvent(
            label = "Place Order",
            eventAction = "Purchase",
            screenName = "Review Order",
            subSection = SubSection.CHECKOUT,
            extraAttributes = mapOf("transaction_id" to transactionId, "value" to state.totalDueToday)
        )
    }

    /**
     * Unlike the purchase event, transaction_id here comes from request.cartId. The two events
     * therefore share an id only when the caller passes the cart id to sendEcommercePurchaseEvent.
     */
    fun completeEcommerceOrder(request: SubmitOrderRequest, state: PurchaseSummaryState) {
        upgradeBaseAnalyticsManager.trackEvent(
            label = "Order Complete",
            eventAction = "Order Complete",
            screenName = "Review Order",
            subSection = SubSection.CHECKOUT,
            extraAttributes = mapOf("transaction_id" to request.cartId, "value" to state.totalDueToday)
        )
    }
}
