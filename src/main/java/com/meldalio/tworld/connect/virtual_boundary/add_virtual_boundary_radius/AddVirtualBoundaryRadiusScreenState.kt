/*
 * Immutable snapshot of the screen's search, map and button state. Changes are made by copying it,
 * and resetWithTimestamp is the one helper here that produces such a copy.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.maps.android.compose.MapType

data class AddVirtualBoundaryRadiusScreenState(
    val loading: Boolean,
    val locationSearchText: TextFieldValue,
    val searchResult: TextFieldValue?,
    val currentLatLng: LatLng?,
    val mapType: MapType,
    val mapCameraUpdateTS: Long,
    val isFromEdit: Boolean,
    val placeList: PlacesData?,
    val showSearchView: Boolean,
    val locationSearchResult: List<AutocompletePrediction>,
    val cameraZoom: Float?,
    val radius: Double,
    val isZoomAnimationEnabled: Boolean,
    val isNextButtonEnabled: Boolean,
    val isDoneButtonEnabled: Boolean,
    val showCancelAlertDialog: Boolean
) {
    /**
     * Only mapCameraUpdateTS changes, so the copy no longer equals the previous state even when
     * nothing else differs.
     */
    fun resetWithTimestamp(): AddVirtualBoundaryRadiusScreenState {
        val updateTimestamp = System.currentTimeMillis()
        return copy(
            mapCameraUpdateTS = updateTimestamp,
        )
    }
}
