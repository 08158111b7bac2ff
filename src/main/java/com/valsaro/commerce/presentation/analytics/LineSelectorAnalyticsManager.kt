/*
 * Injectable singleton exposing a public UpgradeBaseAnalyticsManager property; its class body
 * declares no tracking methods.
 */
package com.valsaro.commerce.presentation.analytics

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LineSelectorAnalyticsManager @Inject constructor(
    val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager
) {

}
