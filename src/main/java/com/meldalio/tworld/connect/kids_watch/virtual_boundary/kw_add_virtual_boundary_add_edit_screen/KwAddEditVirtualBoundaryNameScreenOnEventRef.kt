/*
 * Passes every screen event unchanged to the view model's onEvent, with no filtering or mapping of
 * its own.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Forwards screen events to the ViewModel for handling.
 */
internal class KwAddEditVirtualBoundaryNameScreenOnEventRef(
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel
) : (KwAddEditVirtualBoundaryNameEvent) -> Unit {
    override fun invoke(event: KwAddEditVirtualBoundaryNameEvent) {
        viewModel.onEvent(event)
    }
}
