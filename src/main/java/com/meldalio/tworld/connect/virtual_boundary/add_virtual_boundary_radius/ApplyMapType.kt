/*
 * Copies the state's map type onto the shared map, if it exists.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

suspend fun applyMapType(uiState: AddVirtualBoundaryRadiusScreenState) {
    googleMap?.mapType = uiState.mapType.value
}
