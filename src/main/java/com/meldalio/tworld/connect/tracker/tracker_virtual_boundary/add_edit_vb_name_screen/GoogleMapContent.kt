/*
 * Holds the screen state and the map click handler and passes both to GoogleMapUI when invoked, so
 * the map can be called with no arguments.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.LatLng

class GoogleMapContent(
    private val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    private val onGoogleMapClick: (LatLng) -> Unit
) {
    @Composable
    operator fun invoke() {
        GoogleMapUI(uiState = uiState, onGoogleMapClick = onGoogleMapClick)
    }
}
