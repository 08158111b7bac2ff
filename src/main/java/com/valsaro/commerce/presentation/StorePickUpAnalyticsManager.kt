package com.valsaro.commerce.presentation

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager

/**
 * Stores the shared base manager and declares no methods of its own.
 */
class StorePickUpAnalyticsManager(
    private val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager
){

}
