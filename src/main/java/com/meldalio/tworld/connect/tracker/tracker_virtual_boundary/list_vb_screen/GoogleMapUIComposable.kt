/*
 * Captures a geofence and renders GoogleMapUI for it when invoked as a composable lambda.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.Geofences

internal class GoogleMapUIComposable(private val geofence: Geofences) : @Composable
() -> Unit {
    @Composable
    override fun invoke() {
        GoogleMapUI(geofence)
    }
}
