/*
 * Asks the view model for location history at the state's current page, but only when a device id
 * is present.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import timber.log.Timber

internal suspend fun loadLocationHistory(deviceId : String?, viewModel: TrackerLocationHistoryViewModel, state: TrackerLocationHistoryUIState) {
    if (deviceId!=null) {
        Timber.tag("TRACKER_TAG").d("TrackerLocationHistoryEvents.GetLocationHistory DeviceId - $deviceId")
        viewModel.onEvent(TrackerLocationHistoryEvents.GetLocationHistory(deviceId, state.pageIndex))
    }
}
