package com.valsaro.tmtwallet

import analytics.AnalyticsManager
import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo

/**
 * The wallet (my stuff) screen's analytics.
 */
class WalletAnalyticManager(val analyticsManager: AnalyticsManager) {

    fun trackScreenRefreshed(screenName: String, dataSource: String, reason: String, incentiveId: String?) {
        analyticsManager.trackEvent(
            impressionInfo = BaseImpressionInfo(screenName = screenName, descriptor = dataSource, reason = reason),
            customData = mapOf("incentive_id" to incentiveId)
        )
    }
}
