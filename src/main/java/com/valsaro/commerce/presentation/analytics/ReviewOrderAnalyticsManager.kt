package com.valsaro.commerce.presentation.analytics

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import javax.inject.Inject

/**
 * Only holds the two managers; it sends no events itself.
 */
class ReviewOrderAnalyticsManager @Inject constructor(
    private val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager,
    private val getCommonCartDataAnalyticsManager: GetCommonCartDataAnalyticsManager
) {
}
