/*
 * When invoked, calls the view model's two validators, name first and then active-time duration,
 * before sending a fresh save event straight to the view model's own onEvent.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class ShowDialogSaveAction(
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.validateBoundaryName()
        viewModel.validateActiveTimeDuration()
        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnSaveButtonClicked())
    }
}
