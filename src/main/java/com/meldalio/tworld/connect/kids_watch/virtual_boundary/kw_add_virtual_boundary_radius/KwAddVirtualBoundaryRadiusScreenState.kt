/*
 * Holds an immutable snapshot of the map screen where a boundary radius is set: location search
 * text and predictions, map position, type and zoom, radius, button and dialog flags, and the
 * watch it belongs to. Changes are made by copying, as reset does for the camera timestamp.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.google.android.libraries.places.api.model.AutocompletePrediction

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.PlacesData
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch

/**
 * The last four flags default to false, so callers may omit them; every other property must be
 * passed. copy keeps the same kwVirtualBoundariesList object, so changes made to that mutable list
 * show in every copy.
 */
data class KwAddVirtualBoundaryRadiusScreenState(
    val loading: Boolean,
    val locationSearchText: TextFieldValue,
    val searchResult: TextFieldValue?,
    val currentLatLng: LatLng?,
    val mapType: MapType,
    val mapCameraUpdateTS: Long,
    val isFromEdit: Boolean,
    val savedVBClicked: Boolean,
    val placeList: PlacesData?,
    val showSearchView: Boolean,
    val locationSearchResult: List<AutocompletePrediction>,
    val cameraZoom: Float?,
    val radius: Double,
    val isZoomAnimationEnabled: Boolean,
    val isNextButtonEnabled: Boolean,
    val isDoneButtonEnabled: Boolean,
    val showCancelAlertDialog: Boolean,
    val deviceId: String?,
    val thingsId: String?,
    val enterFrom: String?,
    val watchDetails: KidsWatch?,
    val kwVirtualBoundariesList: SnapshotStateList<*>?,
    val isLocationPermissionGranted: Boolean,
    val showErrorInLocationSearchUI: Boolean = false,
    val showGoogleMap: Boolean = false,
    val showAddLocationView: Boolean = false,
    val shouldLoadSavedVb: Boolean = false
){

    // Only refreshes the camera update timestamp; all other fields are kept.
    fun reset(): KwAddVirtualBoundaryRadiusScreenState {
        // Data class equality includes mapCameraUpdateTS, so the copy differs from this state once
        // the clock has moved, for example 1000 becoming 1250, while two calls in the same
        // millisecond give an equal state.
        return this.copy(
            mapCameraUpdateTS = System.currentTimeMillis(),
        )
    }

}
