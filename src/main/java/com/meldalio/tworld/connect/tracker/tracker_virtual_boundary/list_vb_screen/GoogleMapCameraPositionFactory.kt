/*
 * Builds a map camera state centred on the geofence's stored point. Each call returns a new,
 * separate instance.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.Geofences

internal class GoogleMapCameraPositionFactory(
    private val geofence: Geofences,
    private val defaultLocation: LatLng,
) : () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        return CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(
                LatLng(geofence.geofence.point.latitude, geofence.geofence.point.longitude),
                geofence.placeDisplayZoomLevel?.toFloat() ?: 14f
            )
        }
    }
}
