/*
 * Gets an address for a position from the view model and stores it in the view model's place data
 * on the main dispatcher.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updatePlaceDataSuspend(model: AddVirtualBoundaryRadiusViewModel, currentLatLng: LatLng) {
    val locationAddress = model.getLocationAddress(currentLatLng, false)
    withContext(Dispatchers.Main) {
        // A null placeData drops the address.
        model.placeData?.address = locationAddress
    }
}
