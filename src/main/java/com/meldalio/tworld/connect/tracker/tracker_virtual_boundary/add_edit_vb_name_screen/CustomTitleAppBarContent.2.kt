package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.values.Literal

/**
 * State, view model and literals are fixed at construction, so every invoke renders
 * CustomTitleAppBar with those same values.
 */
class CustomTitleAppBarContent(
    private val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
    private val literals: Literal
) {
    @Composable
    operator fun invoke() {
        CustomTitleAppBar(
            uiState = uiState,
            viewModel = viewModel,
            literals = literals
        )
    }
}
