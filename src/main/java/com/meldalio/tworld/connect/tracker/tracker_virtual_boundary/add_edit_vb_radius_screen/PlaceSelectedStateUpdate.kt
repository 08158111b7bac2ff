/*
 * Builds the state for a chosen search place: the field shows the place name with the cursor at
 * its end, the location moves to the place, and old search results clear.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * A function type that updates the place selection in the screen state.
 *
 */
class PlaceSelectedStateUpdate(
    private val placeName: String,
    private val googleMap: GoogleMap,
    private val latLng: LatLng,
) : (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    /**
     * Zoom is read from the map when invoked, not when constructed; reset() then runs on the
     * updated copy.
     */
    override fun invoke(current: TrackerAddVirtualBoundaryRadiusScreenState) = current.copy(
        locationSearchText = TextFieldValue(placeName, TextRange(placeName.length)),
        currentLatLng = latLng,
        locationSearchResult = emptyList(),
        cameraZoom = googleMap.cameraPosition.zoom
    ).reset()
}
