package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

/**
 * Each call builds a new camera state, so earlier camera moves are never carried into it.
 */
internal class ConnectMapUICameraPositionState(
    private val uiState: ConnectMapUIState
) : Function0<CameraPositionState> {
    // Centers on the current location, or on a fixed default location when it is unknown,
    // keeping the state's initial zoom.
    override fun invoke(): CameraPositionState =
        CameraPositionState().apply {
            // Only the target depends on uiState. The zoom comes from the new state.
            position = CameraPosition.fromLatLngZoom(
                uiState.currentLatLng ?: LatLng(31.073429, -98.2761789),
                position.zoom
            )
        }
}
