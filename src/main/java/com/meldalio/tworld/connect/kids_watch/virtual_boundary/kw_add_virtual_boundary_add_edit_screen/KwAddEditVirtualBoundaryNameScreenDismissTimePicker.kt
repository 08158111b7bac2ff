/*
 * A no-argument callback that sends the DismissTimePicker event to the view model each time it is
 * invoked.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class KwAddEditVirtualBoundaryNameScreenDismissTimePicker(
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.DismissTimePicker)
    }
}
