/*
 * Injectable class exposing a public UpgradeBaseAnalyticsManager property; its body declares no
 * tracking methods.
 */
package com.valsaro.commerce.presentation

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import javax.inject.Inject

class StorePickUpAnalyticsManager @Inject constructor(
    val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager
){

}
