/*
 * Holds the full state of a screen for adding or editing a radius-based virtual boundary: search
 * text and results, map position, type and zoom, the radius, button and dialog flags, and device
 * identifiers. Changes are made by copying, and reset only stamps a new camera update time.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.PlacesData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

/**
 * Data class equality checks every field, so a copy with a new timestamp differs from the old
 * state. Copies share the same SnapshotStateList instance, so changing that list affects every
 * copy.
 */
data class TrackerAddVirtualBoundaryRadiusScreenState(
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
    val locationSearchResult: List<Any>,
    val cameraZoom: Float?,
    val radius: Double,
    val isZoomAnimationEnabled: Boolean,
    val isNextButtonEnabled: Boolean,
    val isDoneButtonEnabled: Boolean,
    val showCancelAlertDialog: Boolean,
    val deviceId: String?,
    val thingsId: String?,
    val enterFrom: String?,
    val trackerVirtualBoundariesList: SnapshotStateList<GeofenceResponse>?
){
    // Returns a copy with a fresh camera update timestamp.
    fun reset(): TrackerAddVirtualBoundaryRadiusScreenState = copy(
        mapCameraUpdateTS = System.currentTimeMillis()
    )

}
