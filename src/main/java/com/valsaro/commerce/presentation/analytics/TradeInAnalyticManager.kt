package com.valsaro.commerce.presentation.analytics

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager

import javax.inject.Singleton
import javax.inject.Inject

@Singleton
class TradeInAnalyticManager @Inject constructor(
    private val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager
) {

    /**
     * Cancel and Continue send the same modal name and an empty payment_type, so only actionName
     * and linkClickName tell them apart.
     */
    fun trackTradeInCancel(screenName: String, screenNameAdobe: String) {
        // screenName goes to pageName and screenNameAdobe to adobeAnalyticsName; swapping the two
        // arguments at a call site mislabels the event.
        upgradeBaseAnalyticsManager.trackEvent(
            actionName = "Cancel",
            linkClickName = "Insufficient Information To Verify Trade Cancel",
            adobeAnalyticsName = screenNameAdobe,
            pageName = screenName,
            contextData = mapOf(
                "payment_type" to "",
                "modal_name" to "We Do Not Have All the Information to Verify Your Trade In"
            )
        )
    }

    fun trackTradeInContinue(screenName: String, screenNameAdobe: String) {
        upgradeBaseAnalyticsManager.trackEvent(
            actionName = "Continue",
            linkClickName = "Insufficient Information To Verify Trade Continue",
            adobeAnalyticsName = screenNameAdobe,
            pageName = screenName,
            contextData = mapOf(
                "payment_type" to "",
                "modal_name" to "We Do Not Have All the Information to Verify Your Trade In"
            )
        )
    }
}
