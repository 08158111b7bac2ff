/*
 * Moves the shared map's camera to the state's current position. It does nothing if either the map
 * or the position is null.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.google.android.gms.maps.CameraUpdateFactory
import timber.log.Timber

internal fun updateGoogleMapCamera(
    uiState: TrackerAddVirtualBoundaryRadiusScreenState
) {

    Timber.d(message =" **** LatLng =>  ${uiState.currentLatLng}" )
    uiState.currentLatLng?.let { latLng ->
        googleMap?.apply {
            // The zoom falls back to 20 when the state has none. When animation is enabled, the
            // move takes 500 ms.
            val zoom = uiState.cameraZoom ?: 20f

            if (uiState.isZoomAnimationEnabled)
                animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), 500, null)
            else
                moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        }
    }
}
