/*
 * Builds a click callback that toggles the map between normal and satellite views by sending a
 * map-type change event to the handler.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.google.maps.android.compose.MapType

internal class GoogleMapUiMapTypeClick(
    private val uiState: TrackerAddVirtualBoundaryRadiusScreenState,
    private val handleAction: (TrackerAddVirtualBoundaryRadiusEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        handleAction(
            TrackerAddVirtualBoundaryRadiusEvent.OnMapTypeChanged(
                if (uiState.mapType == MapType.NORMAL) {
                    MapType.SATELLITE
                } else {
                    MapType.NORMAL
                }
            )
        )
    }
}
