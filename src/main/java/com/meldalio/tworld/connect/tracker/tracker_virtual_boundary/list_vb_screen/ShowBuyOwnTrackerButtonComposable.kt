/*
 * Holds the view model and state and renders ShowBuyOwnTrackerButton with them when invoked as a
 * composable lambda.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.runtime.Composable

internal class ShowBuyOwnTrackerButtonComposable(
    private val viewModel: TrackerVBViewModel,
    private val uiState: TrackerVBState,
) : @Composable
() -> Unit {
    @Composable
    override fun invoke() {
        ShowBuyOwnTrackerButton(viewModel, uiState)
    }
}
