/*
 * Animates the map camera so it centers on one history item's position at a fixed zoom of 10. The
 * camera animation suspends, so invoke must be called from a coroutine.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState

class CenterOnMarkerAnimation(
    private val cameraPositionState: CameraPositionState,
    private val item: LocationHistoryDetailUIData,
) {
    suspend operator fun invoke() {
        val cameraUpdate =
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(
                    item.latLng,
                    10f,
                ),
            )
        // The duration is in milliseconds, so the move takes one second.
        cameraPositionState.animate(
            cameraUpdate,
            1000,
        )
    }
}
