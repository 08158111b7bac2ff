/*
 * Copies a TrackerVBData place into the screen state, filling the place fields, the editable
 * boundary name and the save-button flag.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.ui.text.input.TextFieldValue
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.TrackerVBData

internal class PlaceInfoStateUpdate(val place: TrackerVBData, val model: TrackerAddEditVirtualBoundaryNameViewModel) :
    Function1<TrackerAddEditVirtualBoundaryNameScreenState, TrackerAddEditVirtualBoundaryNameScreenState> {
    override fun invoke(state: TrackerAddEditVirtualBoundaryNameScreenState): TrackerAddEditVirtualBoundaryNameScreenState {
        // Null place name, address and name become "", and a null zoom becomes 0.0. Radius and
        // latLng are copied as they are. The boundary name gets a default TextFieldValue, unlike
        // BoundaryNameStateUpdate, which moves the cursor to the end.
        return state.copy(
            placeName = place.placeName ?: "",
            placeAddress = place.address ?: "",
            placeRadius = place.radius,
            placeLatLng = place.latLng,
            placeZoom = place.zoomLevel ?: 0.0,
            boundaryName = TextFieldValue(place.name ?: ""),
            isSaveButtonEnabled = TrackerAddEditVirtualBoundaryNameViewModel.isSaveEnabled(place.name ?: "", model)
        )
            .copy(mapCameraUpdateTS = System.currentTimeMillis())
    }

}
