package com.meldalio.tworld.connect.tracker.navigation

import android.net.Uri
import com.meldalio.tworld.connect.tracker.TrackerHistoryScreenFilters

/**
 * Builds the route strings used for navigation in the Tracker feature.
 */
object TrackerRoute {
    /**
     * Null trackerName or userId become empty values, giving for example "tracker_name=&". The
     * Boolean? flags are printed as "false" when null.
     */
    fun buildTrackerListRoute(
        thingId: String,
        trackerName: String? = "",
        isShareTrackerAvailable: Boolean? = false,
        isOwnTrackerAvailable: Boolean? = false,
        userId: String? = "",
    ) = "tracker_list_vb_route?SELECTED_THING_ID=$thingId&tracker_name=${trackerName.orEmpty()}&IS_SHARE_TRACKER_AVAILABLE=${isShareTrackerAvailable ?: false}&IS_OWN_TRACKER_AVAILABLE=${isOwnTrackerAvailable ?: false}&USER_ID=${userId.orEmpty()}"

    /**
     * If selectedTab is null, only "tracker_top_app_bar_route/{thingId}" is returned, and
     * deviceId, trackerName and trackerDetails are dropped.
     */
    fun buildTrackerTopAppBarRoute(
        deviceId: String,
        thingId: String,
        selectedTab: String? = TrackerHistoryScreenFilters.LOCATION_HISTORY.key,
        trackerName: String? = "",
        trackerDetails: String? = "",
    ) = selectedTab?.let { tab ->
        "tracker_top_app_bar_route/$thingId?selected_tab=$tab&tracker_name=${Uri.encode(trackerName.orEmpty())}&tracker_device_id=$deviceId&TRACKER_DETAILS=${Uri.encode(trackerDetails.orEmpty())}"
    }
        ?: "tracker_top_app_bar_route/$thingId"

    /**
     * Null name or details become empty query values through orEmpty().
     */
    fun buildTrackerProfileSettingRoute(
        thingId: String,
        trackerName: String? = "",
        trackerDetails : String? = ""
    ) = "tracker_profile_setting_route/$thingId?tracker_name=${Uri.encode(trackerName.orEmpty())}&TRACKER_DETAILS=${Uri.encode(trackerDetails.orEmpty())}"

}
