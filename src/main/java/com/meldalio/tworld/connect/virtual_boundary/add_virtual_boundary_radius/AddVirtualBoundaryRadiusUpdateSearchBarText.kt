/*
 * Sets the search bar text from the supplied contents, or when they are null asks the view model
 * for an address for the coordinates.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateSearchBarText(
    searchBarContents: String?,
    viewModel: AddVirtualBoundaryRadiusViewModel,
    latLng: LatLng,
) {
    val text = searchBarContents ?: viewModel.getLocationAddress(latLng, false)

    // The bar update always runs on the main dispatcher, whatever dispatcher the caller is on.
    withContext(Dispatchers.Main) {
        updateSearchBarTextSuspend(
            locationAddress = text,
            model = viewModel,
        )
    }
}
