/*
 * A no-argument callback that sends OnEditRadiusClicked to the view model, carrying the screen
 * state instance given at construction.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class KwAddEditVirtualBoundaryNameScreenEditRadius(
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel,
    private val uiState: KwAddEditVirtualBoundaryNameScreenState
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnEditRadiusClicked(uiState))
    }
}
