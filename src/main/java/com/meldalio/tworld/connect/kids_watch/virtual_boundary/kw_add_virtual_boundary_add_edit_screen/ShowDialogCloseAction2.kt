/*
 * A no-argument callback whose invoke hands the AlertDialogCloseButtonClicked value, which is not
 * constructed here, to onEvent and has no other effect.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class ShowDialogCloseAction2(
    private val onEvent: (KwAddEditVirtualBoundaryNameEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(KwAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked)
    }
}
