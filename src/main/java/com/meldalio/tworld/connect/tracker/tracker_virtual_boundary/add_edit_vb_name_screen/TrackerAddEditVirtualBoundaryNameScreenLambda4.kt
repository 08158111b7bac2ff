/*
 * Holds a view model, a screen state and a Bundle of arguments, and on invoke passes all three to
 * TrackerAddEditVirtualBoundaryNameScreen so the call can be stored and run later as a composable.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import android.os.Bundle

import androidx.compose.runtime.Composable

internal class TrackerAddEditVirtualBoundaryNameScreenLambda4(
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
    private val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    private val args: Bundle
) {
    @Composable
    operator fun invoke() {
        TrackerAddEditVirtualBoundaryNameScreen(viewModel, uiState, args)
    }
}
