package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Shows an existing boundary: its place name in the search field with the
 * cursor at the end, its centre, zoom and radius on the map, marks the
 * screen as editing and then applies [KwAddVirtualBoundaryRadiusScreenState.reset].
 */
internal class KwAddVirtualBoundaryRadiusViewModelShowPlaceDataOnMapState(
    private val place: VBData,
) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    /**
     * A null zoomLevel gives a null cameraZoom. All fields here are set before reset(), so
     * reset() has the final say.
     */
    override fun invoke(
        previousState: KwAddVirtualBoundaryRadiusScreenState,
    ) = previousState.copy(
        cameraZoom = place.zoomLevel?.toFloat(),
        currentLatLng = place.latLng,
        locationSearchText = TextFieldValue(
            text = place.placeName.orEmpty(),
            selection = TextRange(place.placeName.orEmpty().length),
        ),
        isFromEdit = true,
        radius = place.radius,
    ).reset()
}
