/*
 * Holds screen state, an event callback and the view model, and renders them through ShowDialog
 * each time it is invoked from a composition.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.Composable

internal class ShowDialogContent(
    private val state: KwAddEditVirtualBoundaryNameScreenState,
    private val onEvent: (KwAddEditVirtualBoundaryNameEvent) -> Unit,
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel
) : @Composable () -> Unit {
    /**
     * Because it overrides a composable function type, this must be called only inside a
     * composition, like any composable.
     */
    @Composable
    override fun invoke() {
        ShowDialog(
            state = state,
            onEvent = onEvent,
            viewModel = viewModel
        )
    }
}
