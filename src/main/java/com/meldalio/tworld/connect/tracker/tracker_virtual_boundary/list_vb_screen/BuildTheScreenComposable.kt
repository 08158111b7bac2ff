/*
 * Holds the screen state, view model, event handler and context, and passes all four to
 * BuildTheScreen when invoked as a composable lambda.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import android.content.Context
import androidx.compose.runtime.Composable

internal class BuildTheScreenComposable(
    private val uiState: TrackerVBState,
    private val viewModel: TrackerVBViewModel,
    private val handleAction: (TrackerVBEvent) -> Unit,
    private val activity: Context,
) : @Composable
() -> Unit {
    @Composable
    override fun invoke() {
        BuildTheScreen(uiState, viewModel, handleAction, activity)
    }
}
