/*
 * Loads a saved place into the screen state for editing, setting map position, radius, zoom and
 * search text, then passing the copy through reset().
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class PlaceDataOnMapUpdate(private val place: TrackerVBData) :
    (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    /**
     * The name "Home" puts the cursor at 4. A null placeName gives empty text with the cursor at
     * 0, and a null zoomLevel leaves cameraZoom null.
     */
    override fun invoke(state: TrackerAddVirtualBoundaryRadiusScreenState) = state.copy(
        currentLatLng = place.latLng,
        isFromEdit = true,
        locationSearchText = TextFieldValue(
            text = place.placeName.orEmpty(),
            selection = TextRange(place.placeName.orEmpty().length, place.placeName.orEmpty().length)
        ),
        cameraZoom = place.zoomLevel?.toFloat(),
        radius = place.radius
    ).reset()
}
