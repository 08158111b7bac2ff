/*
 * Wraps a GoogleMapUI call in a composable function object that holds the UI state and the map
 * click callback given at construction.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.LatLng

private class GoogleMapUpdateScope(
    private val uiState: KwAddEditVirtualBoundaryNameScreenState,
    private val onGoogleMapClick: (LatLng) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        GoogleMapUI(
            uiState = uiState,
            onGoogleMapClick = onGoogleMapClick
        )
    }
}
