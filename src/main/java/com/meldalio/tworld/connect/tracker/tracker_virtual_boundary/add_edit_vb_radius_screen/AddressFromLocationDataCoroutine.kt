/*
 * Looks up the address of the first coordinate through the view model and writes it into a shared
 * Ref.ObjectRef, so the caller reads the result from that holder after execute returns.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import kotlin.jvm.internal.Ref

internal class AddressFromLocationDataCoroutine(
    private val address: Ref.ObjectRef<String>,
    private val point: List<Coordinate>?,
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel
) {
    /**
     * The toString call means element is never null after this runs.
     */
    suspend fun execute() {

        // A missing address is stored as the text "null"
        address.element = point?.get(0)
            ?.let { it.latitude?.let { latitude -> it.longitude?.let { longitude -> LatLng(latitude, longitude) } } }
            ?.let { viewModel.getLocationAddressFromLatlang(it, false) }
            .toString()

    }
}
