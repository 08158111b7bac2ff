/*
 * Moves the camera immediately, without animation, to uiState's place at placeZoom converted to
 * Float. It does nothing when placeLatLng is null.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState

internal suspend fun GoogleMapMoveToPlace(
    uiState: AddVirtualBoundaryNameScreenState,
    cameraPositionState: CameraPositionState
) {
    uiState.placeLatLng?.let { latLng ->
        val latLngZoom =
            CameraUpdateFactory.newLatLngZoom(latLng, uiState.placeZoom.toFloat())
        cameraPositionState.move(latLngZoom)
    }
}
