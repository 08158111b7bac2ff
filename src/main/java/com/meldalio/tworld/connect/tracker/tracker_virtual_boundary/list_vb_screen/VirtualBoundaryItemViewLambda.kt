/*
 * Stores the arguments of a VirtualBoundaryItemView call as a Composer-and-Int function, so
 * Compose can replay that call later.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.Geofences

// Recomposes VirtualBoundaryItemView with the arguments of its last call
class VirtualBoundaryItemViewLambda(
    val virtualBoundary: Geofences,
    private val viewModel:TrackerVBViewModel,
    private val uiState:TrackerVBState,
    private val changed: Int,
) :
    Function2<Composer, Int, Unit> {

    override fun invoke (composer: Composer, count: Int) {
        // ORing in bit 1 marks the call as forced, so VirtualBoundaryItemView runs again instead
        // of skipping when its arguments are unchanged.
        VirtualBoundaryItemView(
            virtualBoundary,
            viewModel,
            uiState,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
