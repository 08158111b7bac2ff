/*
 * Suspends while watching the pager's current page as a snapshot flow and passes each changed page
 * index to CardSelectionCollector, until the calling coroutine is cancelled.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshotFlow

suspend fun collectCardSelections(
    pagerState: PagerState,
    viewModel: LocationHistoryDetailViewModel,
    markerList: SnapshotStateList<List<LocationHistoryDetailUIData>>,
) {
    snapshotFlow {
        pagerState.currentPage
    }.collect(
        CardSelectionCollector(viewModel, markerList)
    )
}
