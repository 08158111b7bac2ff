package com.meldalio.tworld.connect.tracker.locationhistory

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerDeviceLocationHistory
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryData

/**
 * Data class for the location-history screen state, so updates go through copy() and equality
 * compares every field. Only the history, list and map fields are nullable.
 */
data class TrackerLocationHistoryUIState(
    val deviceLocationHistory: TrackerDeviceLocationHistory?,
    val locationHistoryData: List<TrackerLocationHistoryData>?,
    val locationHistoryMap: HashMap<String, List<TrackerLocationHistoryData>>?,
    val isAPIError: Boolean,
    val isLoading: Boolean,
    val showFirstItem: Boolean,
    val showEndItem: Boolean,
    val isMoreInfoBottomSheetOpen: Boolean,
    val shouldShowBottomSheet: Boolean,
    val endReached: Boolean,
    val isPartialLoading: Boolean,
    val pageIndex: Int,
    val totalPages: Int,
    val locationHistoryDataList: List<Any>?
)
