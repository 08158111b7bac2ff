/*
 * Click handler that sends a map-type-changed event, choosing the new type from the state it was
 * built with.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.google.maps.android.compose.MapType

internal class MapTypeToggle(
    private val uiState: AddVirtualBoundaryRadiusScreenState,
    private val handleAction: (AddVirtualBoundaryRadiusEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(
            AddVirtualBoundaryRadiusEvent.OnMapTypeChanged(
                when (uiState.mapType) {
                    MapType.NORMAL -> MapType.SATELLITE
                    else -> MapType.NORMAL
                }
            )
        )
    }
}
