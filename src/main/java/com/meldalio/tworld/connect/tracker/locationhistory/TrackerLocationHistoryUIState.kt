/*
 * Immutable screen state for tracker location history: the loaded history in list and map forms,
 * flags for loading, errors, bottom sheets and list ends, and page counters for paged loading.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerDeviceLocationHistory
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryData

/**
 * Every field has a default, so the no-argument state means nothing loaded, no error, and
 * pageIndex 1 with totalPages 0.
 */
data class TrackerLocationHistoryUIState(
    val deviceLocationHistory: TrackerDeviceLocationHistory? = null,
    val locationHistoryData: List<TrackerLocationHistoryData>? = null,
    val locationHistoryMap: HashMap<String, List<TrackerLocationHistoryData>>? = null,
    val isAPIError: Boolean = false,
    val isLoading: Boolean = false,
    val showFirstItem: Boolean = false,
    val showEndItem: Boolean = false,
    val isMoreInfoBottomSheetOpen: Boolean = false,
    val shouldShowBottomSheet: Boolean = false,
    val endReached: Boolean = false,
    val isPartialLoading: Boolean = false,
    val pageIndex: Int = 1,
    val totalPages: Int = 0,
    val locationHistoryDataList: List<TrackerLocationHistoryData>? = null
)
