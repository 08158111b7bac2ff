/*
 * Copies a saved place's name, position, zoom and radius into the screen state and marks it as
 * coming from edit.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class PlaceDataOnMapReducer(private val place: PlacesData) : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {

    override fun invoke(screenState: AddVirtualBoundaryRadiusScreenState): AddVirtualBoundaryRadiusScreenState {
        // The cursor goes after the name's last character, a null name gives an empty field with
        // the cursor at 0, and a null zoomLevel gives a null cameraZoom.
        return screenState.copy(
            locationSearchText = TextFieldValue(place.placeName.orEmpty(), TextRange(place.placeName.orEmpty().length, place.placeName.orEmpty().length)),
            currentLatLng = place.latLng,
            isFromEdit = true,
            cameraZoom = place.zoomLevel?.toFloat(),
            radius = place.radius
        ).resetWithTimestamp()
    }
}
