/*
 * Builds a click handler for a saved boundary item that first reports the item to the caller, then
 * sends a saved-boundary-selected event carrying the current map.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

internal class VirtualBoundaryItemClick(
    private val onItemClicked: (GeofenceResponse) -> Unit,
    private val vbItem: GeofenceResponse,
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel
) :
    () -> Unit {

    override fun invoke() {
        onItemClicked(vbItem)
        // While googleMap is null, for example after the lifecycle observer clears it, only the
        // caller's callback runs.
        googleMap?.let {
            viewModel.onEvent(
                TrackerAddVirtualBoundaryRadiusEvent.OnSavedVBSelected(
                    map = it,
                    vbItem = vbItem
                )
            )
        }
    }
}
