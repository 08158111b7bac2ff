/*
 * Moves the map camera to the place and zoom held in the screen state, converting the zoom with
 * toFloat. When placeLatLng is null, nothing happens and the camera stays where it was.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState

class GoogleMapCameraEffect(
    private val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    private val cameraPositionState: CameraPositionState
) {
    suspend operator fun invoke() {
        uiState.placeLatLng?.let {
            val cameraUpdateFactory =
                CameraUpdateFactory.newLatLngZoom(it, uiState.placeZoom.toFloat())
            cameraPositionState.move(update = cameraUpdateFactory)
        }
    }
}
