package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * Represents an update that is applied to the
 * [AddVirtualBoundaryRadiusScreenState] when a place
 * is selected from the search results.
 * This action:
 * - Updates the selected place name in the search field
 * - Updates the selected LatLng coordinates
 * - Hides the search view
 * - Updates the current zoom level from the map camera
 *
 * The returned state is then passed through [resetWithTimestamp].
 */
class SearchPlaceSelectedUpdate(
    private val placeName : String,
    private val googleMap: GoogleMap,
    private val latLng: LatLng
) : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {

    /**
     * Applies the update logic to the current
     * [AddVirtualBoundaryRadiusScreenState].
     */
    override fun invoke(
        state: AddVirtualBoundaryRadiusScreenState
    ): AddVirtualBoundaryRadiusScreenState {
        // The zoom is read from googleMap when the update is applied, not when it is created,
        // while currentLatLng comes from the constructor. resetWithTimestamp runs on the copied
        // state, so it sees the new text, coordinates and zoom.
        return state
            .copy(
                locationSearchText = TextFieldValue(
                    text = placeName,
                    selection = TextRange(placeName.length)
                ),
                currentLatLng = latLng,
                showSearchView = false,
                cameraZoom = googleMap.cameraPosition.zoom
            )
            .resetWithTimestamp()
    }
}
