/*
 * Supplies a LazyListScope builder that adds one row per geofence, each drawn by
 * VirtualBoundaryItemView with the shared view model and UI state.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.foundation.lazy.LazyListScope

import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.Geofences

internal class VirtualBoundariesListScope(
    private val virtualBoundariesList: List<Geofences>,
    private val viewModel: TrackerVBViewModel,
    private val uiState: TrackerVBState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // No keys are given, so rows are tracked by position, and an empty list adds no rows.
        lazyColumn.items(
            count = virtualBoundariesList.size,
            key = null,
            contentType = { null }
        ) { index ->
            VirtualBoundaryItemView(virtualBoundariesList[index], viewModel, uiState)
        }
    }
}
