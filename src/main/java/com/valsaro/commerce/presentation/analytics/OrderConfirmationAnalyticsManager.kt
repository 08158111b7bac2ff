/*
 * Reports order confirmation analytics through UpgradeBaseAnalyticsManager, and each method fixes
 * the screen name "Order Confirmation" and the CHECKOUT subsection. The three methods send, in
 * turn, a generic event, a modal view and the screen view carrying order identifiers.
 */
package com.valsaro.commerce.presentation.analytics

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import com.valsaro.commerce.domain.model.analytics.Channel
import com.valsaro.commerce.domain.model.analytics.SubSection

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrderConfirmationAnalyticsManager @Inject constructor(
    private val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager,
    private val commonCartDataAnalyticsManager: GetCommonCartDataAnalyticsManager
) {


    /**
     * modal_name is added as an extra attribute only when modalName is non-null; otherwise the map
     * is empty.
     */
    fun trackOrderConfirmation(label: String, eventAction: String, modalName: String?) {
        upgradeBaseAnalyticsManager.trackEvent(
            label = label,
            eventAction = eventAction,
            channel = Channel.SHOP,
            screenName = "Order Confirmation",
            subSection = SubSection.CHECKOUT,
            extraAttributes = modalName?.let { mapOf("modal_name" to it) } ?: mapOf()
        )
    }

    /**
     * Here the modal name is required and travels as the base call's modalName argument, not as an
     * extra attribute.
     */
    fun trackOrderConfirmationEvent(label: String, eventAction: String, modelName: String) {
        upgradeBaseAnalyticsManager.trackModal(
            label = label,
            eventAction = eventAction,
            modalName = modelName,
            channel = Channel.SHOP,
            screenName = "Order Confirmation",
            subSection = SubSection.CHECKOUT,
        )
    }

    /**
     * Label, action and screen name are all the fixed screen title. The three arguments become
     * order_id, proxy_order_id and payment_type, and channel keeps the base default.
     */
    fun trackOrderConfirmationScreen(orderId: String, proxyOrderId: String, paymentType: String) {
        upgradeBaseAnalyticsManager.trackScreen(
            label = "Order Confirmation",
            eventAction = "Order Confirmation",
            screenName = "Order Confirmation",
            subSection = SubSection.CHECKOUT,
            extraAttributes = mapOf("order_id" to orderId, "proxy_order_id" to proxyOrderId, "payment_type" to paymentType)
        )
    }
}
