/*
 * Builds a new CameraPositionState centred on the selected place, or on a fixed fallback point
 * when placeLatLng is null.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class GoogleMapCameraPositionInit(private val uiState: TrackerAddEditVirtualBoundaryNameScreenState) :
    () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        val cameraPositionState = CameraPositionState()
        // Fallback camera target when no place has been selected
        val defaultLatLng = LatLng(31.073429, -98.276178)

        // The zoom is read from the fresh state before its position is replaced. The state
        // therefore keeps the zoom it started with rather than the screen's placeZoom.
        cameraPositionState.position = CameraPosition.fromLatLngZoom(
            uiState.placeLatLng ?: defaultLatLng,
            cameraPositionState.position.zoom
        )
        return cameraPositionState
    }
}
