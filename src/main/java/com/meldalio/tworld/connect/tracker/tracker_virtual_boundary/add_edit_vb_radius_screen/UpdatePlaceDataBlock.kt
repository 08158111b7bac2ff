/*
 * Looks up an address for a coordinate on the caller's dispatcher, then writes it to vbData on
 * Main.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdatePlaceDataBlock(
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    private val currentLatLng: LatLng,
) {
    suspend fun run() {
        val locationAddressFromLatLng: String? = viewModel.getLocationAddressFromLatlang(
            currentLatLng, false
        )

        // A null lookup result is written too, replacing any earlier address.
        withContext(Dispatchers.Main) {
            UpdatePlaceDataAddressBlock(
                viewModel = viewModel,
                locationAddress = locationAddressFromLatLng
            ).run()
        }
    }
}
