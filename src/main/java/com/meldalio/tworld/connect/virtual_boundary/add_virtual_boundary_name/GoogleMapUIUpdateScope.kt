/*
 * Wraps GoogleMapUI in a composable lambda that captures the screen state and the click callback,
 * which receives the tapped LatLng.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.Composable

import com.google.android.gms.maps.model.LatLng

internal fun GoogleMapUIUpdateScope(uiState: AddVirtualBoundaryNameScreenState,
                                    onGoogleMapClick: (LatLng) -> Unit,
                                    ): @Composable () -> Unit {
    return { GoogleMapUI(uiState, onGoogleMapClick) }
}
