package com.valsaro.tmtprofile.ui.profile

import analytics.AnalyticsManager

/**
 * The profile screen's analytics: what is shown, the favorites as user properties and where the
 * profile data came from.
 */
class AnalyticsHelper(private val analyticsManager: AnalyticsManager) {

    fun trackProfile(profileUiData: ProfileUiData) {
        analyticsManager.trackEvent(
            "profile_view",
            mapOf(
                "tuesday_opens" to profileUiData.tuesdayOpens?.toString(),
                "saved_deals" to profileUiData.savedDeals?.toString(),
                "has_favorites" to profileUiData.hasFavorites?.toString()
            )
        )
    }

    fun trackFavorites(data: Map<String, String>) {
        analyticsManager.trackEvent("favorites_user_properties", data)
    }

    fun trackTMTProfileDataSourceTriggered(dataSource: String, reason: String, prevApiCallTimeSec: Long?) {
        analyticsManager.trackEvent(
            "tmt_profile_data_source",
            mapOf("data_source" to dataSource, "reason" to reason, "prev_api_call_time_sec" to prevApiCallTimeSec?.toString())
        )
    }
}
