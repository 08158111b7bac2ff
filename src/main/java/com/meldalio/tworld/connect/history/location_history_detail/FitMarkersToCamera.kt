/*
 * Animates the camera over one second so that every marker in the first list of the shared marker
 * state fits on screen. Nothing happens when that state holds no lists.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState

class FitMarkersToCamera(
    private val markerList: SnapshotStateList<List<LocationHistoryDetailUIData>>,
    private val cameraPositionState: CameraPositionState,
) {
    suspend operator fun invoke() {
        if (markerList.isNotEmpty()) {
            val bounds =
                with(LatLngBounds.Builder()) {
                    // Only the first inner list is read, and it must hold at least one item,
                    // because LatLngBounds.Builder.build needs one included point.
                    markerList.first().forEach { model ->
                        include(model.latLng)
                    }
                    build()
                }
            // The 250 is padding in pixels kept between the bounds and the map edges.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 250)
            cameraPositionState.animate(
                cameraUpdate,
                1000,
            )
        }
    }
}
