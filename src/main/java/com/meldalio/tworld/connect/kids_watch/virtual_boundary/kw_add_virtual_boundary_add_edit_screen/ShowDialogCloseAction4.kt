/*
 * A no-argument callback that forwards the AlertDialogCloseButtonClicked value, used without
 * construction, to onEvent each time it is invoked, with no other effect.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class ShowDialogCloseAction4(
    private val onEvent: (KwAddEditVirtualBoundaryNameEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(KwAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked)
    }
}
