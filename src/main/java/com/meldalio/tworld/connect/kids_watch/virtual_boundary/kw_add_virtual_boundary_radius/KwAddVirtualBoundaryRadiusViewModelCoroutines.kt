/*
 * Extension functions on the radius view model look up an address for a coordinate. They switch to
 * the main dispatcher before writing the result into shared state: either the vbData holder or the
 * screen's search text.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun KwAddVirtualBoundaryRadiusViewModel.updatePlaceData(currentLatLng: LatLng) {
    val address = getLocationAddressFromLatlang(currentLatLng, false)
    // If vbData is null, the resolved address is dropped.
    withContext(Dispatchers.Main) {
        vbData?.address = address
    }
}

internal suspend fun KwAddVirtualBoundaryRadiusViewModel.updateSearchBarText(
    searchBarContents: String?,
    latLng: LatLng
) {
    // Text already in the search bar takes priority, and the address lookup runs only when it is
    // null.
    val locationAddress = if (searchBarContents != null) {
        searchBarContents
    } else {
        getLocationAddressFromLatlang(latLng, false)
    }
    withContext(Dispatchers.Main) {
        // A null address leaves the search text as it is. Otherwise the cursor goes to the end, so
        // 12 characters of text give TextRange(12).
        locationAddress?.let {
            updateState { state ->
                state.copy(
                    locationSearchText = TextFieldValue(
                        text = locationAddress,
                        selection = TextRange(locationAddress.length)
                    )
                )
            }
        }
    }
}
