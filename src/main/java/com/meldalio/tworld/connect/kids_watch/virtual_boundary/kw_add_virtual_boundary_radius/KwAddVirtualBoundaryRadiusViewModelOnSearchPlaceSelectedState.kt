package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * State reducer for a selected place: puts the place name into the search
 * field with the cursor at the end, centres on the place, keeps the map's
 * current zoom, hides the location-search view and then applies
 * [KwAddVirtualBoundaryRadiusScreenState.reset].
 */
internal class KwAddVirtualBoundaryRadiusViewModelOnSearchPlaceSelectedState(
    private val placeName: String,
    private val googleMap: GoogleMap,
    private val latLng: LatLng,
) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    /**
     * Zoom is read from the live map when the reducer runs, not when it is built. reset() is
     * applied to the copied state, so whatever it sets overrides the fields above.
     */
    override fun invoke(
        previousState: KwAddVirtualBoundaryRadiusScreenState,
    ) = previousState.copy(
        locationSearchText = TextFieldValue(
            text = placeName,
            selection = TextRange(placeName.length),
        ),
        currentLatLng = latLng,
        showSearchView = false,
        cameraZoom = googleMap.cameraPosition.zoom,
    ).reset()
}
