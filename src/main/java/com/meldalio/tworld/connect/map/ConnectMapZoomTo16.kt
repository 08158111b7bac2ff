/*
 * Animates the camera to a point over 1000 ms, keeping the current zoom unless it is below 16.
 */
package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

suspend fun CameraPositionState.zoomTo16(latLng: LatLng) {
    var zoom = position.zoom
    // Zoom 12 becomes 16, while zoom 18 stays unchanged.
    if (zoom < 16f) {
        zoom = 16f
    }
    animate(
        CameraUpdateFactory.newLatLngZoom(latLng, zoom),
        1000
    )
}
