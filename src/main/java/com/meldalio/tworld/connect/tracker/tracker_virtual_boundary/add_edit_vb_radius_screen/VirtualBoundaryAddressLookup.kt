/*
 * Defers an address lookup for one fixed coordinate until it is invoked from a coroutine, passing
 * false as the view model's second argument.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.google.android.gms.maps.model.LatLng

internal class VirtualBoundaryAddressLookup(
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    private val latLng: LatLng
) {

    suspend operator fun invoke() {
        viewModel.getLocationAddressFromLatlang(
            latLng,
            false
        )
    }
}
