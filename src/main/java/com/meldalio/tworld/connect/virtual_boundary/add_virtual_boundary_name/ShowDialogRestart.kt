/*
 * Holds a screen state, event sink and view model, and when invoked as a composable runs
 * ShowDialog with exactly those three, adding no logic of its own.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.Composable

internal class ShowDialogRestart(
    private val state: AddVirtualBoundaryNameScreenState,
    private val onEvent: (AddVirtualBoundaryNameEvent) -> Unit,
    private val viewModel: AddVirtualBoundaryNameViewModel
) {
    @Composable
    operator fun invoke() {

        ShowDialog(
            state = state,
            onEvent = onEvent,
            viewModel = viewModel
        )
    }
}
