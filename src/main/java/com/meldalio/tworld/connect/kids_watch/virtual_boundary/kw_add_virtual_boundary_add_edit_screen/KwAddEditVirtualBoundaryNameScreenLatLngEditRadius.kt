/*
 * A map callback that ignores the LatLng it receives. It sends the same OnEditRadiusClicked event,
 * with the captured screen state, as the no-argument edit-radius callback.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import com.google.android.gms.maps.model.LatLng

internal class KwAddEditVirtualBoundaryNameScreenLatLngEditRadius(
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel,
    private val uiState: KwAddEditVirtualBoundaryNameScreenState
) : (LatLng) -> Unit {
    override fun invoke(latLng: LatLng) {
        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnEditRadiusClicked(uiState))
    }
}
