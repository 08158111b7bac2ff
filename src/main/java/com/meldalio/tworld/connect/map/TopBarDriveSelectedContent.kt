/*
 * Adapts the TopBarDriveSelected composable into a composable function object, binding the UI
 * state, action handler and view model at construction.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable

class TopBarDriveSelectedContent(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val viewModel: ConnectMapViewModel
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        TopBarDriveSelected(
            state = uiState,
            function = handleAction,
            model = viewModel
        )
    }
}
