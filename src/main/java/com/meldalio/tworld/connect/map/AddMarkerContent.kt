/*
 * Holds one marker's state, icon, click callback, selection flag, description and z-index. On
 * invoke it passes them to the AddMarker composable in constructor order, so the marker can be
 * called like a composable function.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.MarkerState

class AddMarkerContent(
    private val markerState: MarkerState,
    private val markerIcon: BitmapDescriptor,
    private val onMarkerClicked: (Marker) -> Boolean,
    private val isWatchSelected: Boolean,
    private val contentDescription: String,
    private val zIndex: Float
) {
    @Composable
    operator fun invoke() {
        AddMarker(
            markerState,
            markerIcon,
            onMarkerClicked,
            isWatchSelected,
            contentDescription,
            zIndex
        )
    }
}
