/*
 * Supplies the content for each pager page. A page index selects the item at that position in the
 * first list of the shared marker state, and LocationHistoryPagerItem renders it.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import android.content.Context
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

class HistoryPagerContent(
    private val markerList: SnapshotStateList<List<LocationHistoryDetailUIData>>,
    private val viewModel: LocationHistoryDetailViewModel,
    private val context: Context,
    private val uiState: LocationHistoryMapUIState,
) {
    @Composable
    operator fun invoke(
        scope: PagerScope,
        index: Int,
    ) {
        // markerList must hold at least one list, and index must lie within that first list, or
        // the lookup throws.
        LocationHistoryPagerItem(markerList[0][index], viewModel, context, uiState)
    }
}
