/*
 * Turns each emitted pager page index into a CardSelected event carrying the marker at that index
 * in the first marker list, so swiping cards selects markers.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

class CardSelectionCollector(
    private val viewModel: LocationHistoryDetailViewModel,
    private val markerList: SnapshotStateList<List<LocationHistoryDetailUIData>>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel.onEvent(
            LocationHistoryEvents.CardSelected(markerList[0][value])
        )
    }
}
