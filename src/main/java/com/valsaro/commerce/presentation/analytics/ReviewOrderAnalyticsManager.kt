package com.valsaro.commerce.presentation.analytics

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager

/**
 * Only holds the two managers; it sends no events itself.
 */
class ReviewOrderAnalyticsManager(
    private val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager,
    private val getCommonCartDataAnalyticsManager: GetCommonCartDataAnalyticsManager
) {
}
