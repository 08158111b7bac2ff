/*
 * Animates the map camera to a fixed point over one second. It raises the zoom to at least 12.5
 * but never lowers a closer zoom.
 */
package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class CenterMeAnimation(
    private val cameraPositionState: CameraPositionState,
    private val latLng: LatLng
) {
    suspend operator fun invoke() {
        val currentZoom = this.cameraPositionState.position.zoom
        // For example, a zoom of 10 becomes 12.5, while a zoom of 15 stays at 15.
        val newZoom = if (currentZoom < 12.5f) 12.5f else currentZoom
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(this.latLng, newZoom)
        this.cameraPositionState.animate(cameraUpdate, 1000)
    }
}
