/*
 * Holds the screen state, theme values, colours, view model and action handler so that GoogleMapUI
 * can later be invoked as a composable with exactly those arguments.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal class GoogleMapUiRecompose(
    private val uiState: TrackerAddVirtualBoundaryRadiusScreenState,
    private val values: TWValues,
    private val colors: TWColours,
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    private val handleAction: (TrackerAddVirtualBoundaryRadiusEvent) -> Unit
) {

    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so their order here must match the parameter order
        // of GoogleMapUI.
        GoogleMapUI(
            uiState,
            values,
            colors,
            viewModel,
            handleAction
        )
    }
}
