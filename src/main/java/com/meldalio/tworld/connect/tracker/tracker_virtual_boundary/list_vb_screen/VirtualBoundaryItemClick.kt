/*
 * Handles a click on one boundary row by sending an edit event to the view model; when the user
 * ids differ, the click is ignored without any feedback.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.Geofences

internal class VirtualBoundaryItemClick(
    private val uiState: TrackerVBState,
    private val virtualBoundary: Geofences,
    private val viewModel: TrackerVBViewModel,
) : () -> Unit {
    override fun invoke() {
        // Only boundaries belonging to the current user can be edited
        if (uiState.userId == virtualBoundary.userId) {
            viewModel.onEvent(
                TrackerVBEvent.OnEditVirtualBoundaryClicked(
                    virtualBoundary = virtualBoundary
                )
            )
        }
    }
}
