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
     * A null modalName sends an empty attribute map, and a non-null one becomes the only
     * "modal_name" attribute.
     */
    fun trackOrderConfirmation(label: String, eventAction: String, modalName: String?) {
        upgradeBaseAnalyticsManager.trackEvent(
            eventName = label,
            eventAction = eventAction,
            channel = Channel.SHOP,
            section = "Order Confirmation",
            subSection = SubSection.CHECKOUT,
            attributes = modalName?.let { mapOf("modal_name" to it) } ?: mapOf()
        )
    }

    /**
     * Modal variant: modelName is required and is passed as trackModal's modalName rather than as
     * an attribute.
     */
    fun trackOrderConfirmationEvent(label: String, eventAction: String, modelName: String) {
        upgradeBaseAnalyticsManager.trackModal(
            eventName = label,
            eventAction = eventAction,
            modalName = modelName,
            channel = Channel.SHOP,
            section = "Order Confirmation",
            subSection = SubSection.CHECKOUT,
        )
    }
}
