package com.valsaro.tmtprofile.ui.profile

import analytics.AnalyticsManager
import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo

/**
 * The profile screen's analytics: what is shown, the favorites as user properties and where the
 * profile data came from.
 */
class AnalyticsHelper(private val analyticsManager: AnalyticsManager) {

    fun trackProfile(profileUiData: ProfileUiData) {
        analyticsManager.trackEvent(
            BaseImpressionInfo(screenName = "profile"),
            mapOf(
                "tuesday_opens" to profileUiData.tuesdayOpens?.toString(),
                "saved_deals" to profileUiData.savedDeals?.toString(),
                "has_favorites" to profileUiData.hasFavorites?.toString()
            )
        )
    }

    fun trackFavorites(data: Map<String, String>) {
        analyticsManager.trackEvent(BaseImpressionInfo(screenName = "profile", attribute = "favorites"), data)
    }

    fun trackTMTProfileDataSourceTriggered(dataSource: String, reason: String, prevApiCallTimeSec: Long?) {
        analyticsManager.trackEvent(
            BaseImpressionInfo(screenName = "profile", descriptor = dataSource, reason = reason),
            mapOf("prev_api_call_time_sec" to prevApiCallTimeSec?.toString())
        )
    }
}
