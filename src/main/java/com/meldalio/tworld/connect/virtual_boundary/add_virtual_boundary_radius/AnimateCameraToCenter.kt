/*
 * Centers the shared map on the state's current position at the state's zoom. It animates when
 * zoom animation is enabled and jumps straight there otherwise.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.google.android.gms.maps.CameraUpdateFactory

suspend fun animateCameraToCenter(
    uiState: AddVirtualBoundaryRadiusScreenState
) {
    val currentLatLng = uiState.currentLatLng
    if (currentLatLng != null && googleMap != null)
        googleMap?.let {
            // If the state has no zoom, 20 is used.
            val zoom = uiState.cameraZoom ?: 20f
            if (uiState.isZoomAnimationEnabled) it.animateCamera(
                CameraUpdateFactory.newLatLngZoom(currentLatLng, zoom),
                500, null
            ) else it.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, zoom))
        }
}
