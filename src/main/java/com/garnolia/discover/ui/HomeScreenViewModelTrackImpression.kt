/*
 * Logs a home impression with pageName forced to "tuesdays", then fires a card-click event when
 * the logging data names an incentive.
 */
package com.garnolia.discover.ui

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo

internal suspend fun trackImpression(
    viewModel: HomeScreenViewModel,
    info: BaseImpressionInfo?,
    loggingData: Map<String, String?>?,
    additionalInfo: Map<String, String?>?
) {
    val analyticManager = viewModel.homeAnalyticManager.analyticManager
    analyticManager.logImpression(
        info = info?.copy(pageName = "tuesdays"),
        loggingData = loggingData,
        additionalInfo = additionalInfo
    )
    // For example, incentive_name "x" gives the event "home_card_click_x"; a missing key or a null
    // value sends no event.
    val incentiveName = loggingData?.get("incentive_name")
    if (incentiveName != null) {
        analyticManager.trackEvent("home_card_click_" + incentiveName)
    }
}
