/*
 * Gives Hilt one shared instance holding the injected TWAnalyticManager, which the landing view
 * model reaches through analyticManager.
 */
package com.valsaro.feature.shared.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LandingPageAnalyticsManager @Inject constructor(
    val analyticManager: TWAnalyticManager
) {

}
