/*
 * Draws the geofence on the map as a circle around its stored point with its stored radius. The
 * circle cannot be clicked and takes its tint from the current theme's progress bar track colour.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Circle
import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.Geofences
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

internal class GoogleMapCircleContent(private val geofence: Geofences, private val defaultLocation: LatLng) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        Circle(
            center = LatLng(geofence.geofence.point.latitude, geofence.geofence.point.longitude),
            radius = geofence.geofence.radius,
            fillColor = LocalTWTheme.current.currentColours().progressBar.trackColor.copy(alpha = 0.2F),
            strokeColor = LocalTWTheme.current.currentColours().progressBar.trackColor.copy(alpha = 0.4F),
            strokeWidth = 3f,
            clickable = false
        )
    }
}
