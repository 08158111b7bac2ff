/*
 * Animates the camera to a point over 1000 ms, keeping the current zoom unless it is below 17.5.
 */
package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

suspend fun CameraPositionState.zoomTo17Point5(latLng: LatLng) {
    var zoom = position.zoom
    // Zoom 15 becomes 17.5, while zoom 19 stays unchanged.
    if (zoom < 17.5f) {
        zoom = 17.5f
    }
    animate(
        CameraUpdateFactory.newLatLngZoom(latLng, zoom),
        1000
    )
}
