/*
 * Logs the screen state's current position, then moves the map camera there. It does nothing if
 * that position or googleMap is null. With zoom animation on, the camera animates over 500 ms;
 * otherwise it jumps at once.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.google.android.gms.maps.CameraUpdateFactory
import timber.log.Timber

internal class GoogleMapUiCameraLambda(
    private val uiState: KwAddVirtualBoundaryRadiusScreenState
) {
    suspend operator fun invoke() {
        Timber.d(" **** LatLng =>  " + uiState.currentLatLng)
        uiState.currentLatLng?.also {
            googleMap?.apply {
                // Zoom falls back to 20 when the state has none.
                val zoom = uiState.cameraZoom ?: 20F
                if (uiState.isZoomAnimationEnabled) {
                    animateCamera(CameraUpdateFactory.newLatLngZoom(it, zoom), 500, null)
                } else {
                    moveCamera(CameraUpdateFactory.newLatLngZoom(it, zoom))
                }
            }
        }

    }
}
