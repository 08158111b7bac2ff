package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

/**
 * Never zooms out past the current level. Zoom 10 becomes 12.5, while zoom 15 stays 15.
 */
internal suspend fun zoomToLatLng(cameraPositionState: CameraPositionState, latLng: LatLng) {
    val currentZoomLevel = cameraPositionState.position.zoom

    // Ensure zoomLevel is at least 12.5
    val adjustedZoomLevel = if (currentZoomLevel < 12.5f) 12.5f else currentZoomLevel

    // Animate the camera to the location with the adjusted zoom level
    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, adjustedZoomLevel)
    // Suspends until the one-second animation ends or is cancelled.
    cameraPositionState.animate(cameraUpdate, durationMs = 1000)
}
