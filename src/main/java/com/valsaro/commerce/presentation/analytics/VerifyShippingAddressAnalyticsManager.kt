package com.valsaro.commerce.presentation.analytics

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import com.valsaro.commerce.domain.model.analytics.Channel
import com.valsaro.commerce.domain.model.analytics.SubSection
import javax.inject.Inject

class VerifyShippingAddressAnalyticsManager @Inject constructor(val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager) {
    /**
     * A null actionName is sent as an empty label. Page and link names are fixed, so every call
     * reports the same page.
     */
    fun trackShippingAddressVerification(actionName: String?) {
        // Unlike the trade-in events, this sets channel and subsection explicitly.
        upgradeBaseAnalyticsManager.trackEvent(
            label = actionName.orEmpty(),
            eventAction = "Verify Shipping Address",
            channel = Channel.SHOP,
            subSection = SubSection.CHECKOUT,
            screenName = "Verify Shipping Address"
        )
    }
}
