/*
 * Callback that takes a LatLng, ignores the coordinate, and sends the same OnEditRadiusClicked
 * event as EditRadiusClickAction with the construction-time screen state.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import com.google.android.gms.maps.model.LatLng

internal class EditRadiusLatLngAction(
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
    private val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
) : Function1<LatLng, Unit> {
    override fun invoke(it: LatLng) {
        viewModel.onEvent(TrackerAddEditVirtualBoundaryNameEvent.OnEditRadiusClicked(uiState))
    }
}
