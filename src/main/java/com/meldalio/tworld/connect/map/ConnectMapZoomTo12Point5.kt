/*
 * Animates the camera to a point over 1000 ms, keeping the current zoom unless it is below 12.5.
 */
package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

suspend fun CameraPositionState.zoomTo12Point5(latLng: LatLng) {
    var zoom = position.zoom
    // Zoom 10 becomes 12.5, while zoom 14 stays unchanged.
    if (zoom < 12.5f) {
        zoom = 12.5f
    }
    animate(
        CameraUpdateFactory.newLatLngZoom(latLng, zoom),
        1000
    )
}
