/*
 * Captures one geofence item, the view model and the click callback so that
 * KWAllVirtualBoundaryItemView can later be invoked as a composable for that item.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

internal class VirtualBoundaryItemViewRecompose(
    private val vbItem: GeofenceResponse,
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    private val onItemClicked: (GeofenceResponse) -> Unit
) {

    @Composable
    operator fun invoke() {
        KWAllVirtualBoundaryItemView(
            vbItem,
            viewModel,
            onItemClicked
        )
    }
}
