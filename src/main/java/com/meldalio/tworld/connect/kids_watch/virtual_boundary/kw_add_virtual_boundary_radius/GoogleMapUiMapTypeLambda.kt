/*
 * Applies the screen state's selected map type to googleMap, and does nothing while googleMap is
 * null.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

internal class GoogleMapUiMapTypeLambda(
    private val uiState: KwAddVirtualBoundaryRadiusScreenState
) {
    suspend operator fun invoke() {
        googleMap?.mapType = uiState.mapType.value
    }
}
