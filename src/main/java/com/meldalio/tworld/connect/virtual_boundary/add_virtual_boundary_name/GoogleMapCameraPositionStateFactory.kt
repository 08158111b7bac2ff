/*
 * Returns a factory for a camera state centred on uiState.placeLatLng, or on a fixed fallback
 * coordinate when that is null. It keeps the fresh state's own zoom.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal fun GoogleMapCameraPositionStateFactory(uiState: AddVirtualBoundaryNameScreenState): () -> CameraPositionState {
    return {
        CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(
                uiState.placeLatLng ?: LatLng(31.0734290, -98.2761789),
                position.zoom
            )
        }
    }
}
