/*
 * Builds the initial map camera state, centred on the UI state's place at its zoom level.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal class GoogleMapCameraPositionInitializer(
    private val uiState: KwAddEditVirtualBoundaryNameScreenState
) : Function0<CameraPositionState> {

    override fun invoke(): CameraPositionState =
        CameraPositionState().apply {
            // When placeLatLng is null, latitude and longitude both fall back to the same fixed
            // coordinates, while the zoom always comes from placeZoom.
            position = CameraPosition.fromLatLngZoom(
                LatLng(
                    uiState.placeLatLng?.latitude
                        ?: LatLng(31.073429, -98.2761789).latitude,
                    uiState.placeLatLng?.longitude
                        ?: LatLng(31.073429, -98.2761789).longitude
                ),
                uiState.placeZoom.toFloat()
            )
        }
}
