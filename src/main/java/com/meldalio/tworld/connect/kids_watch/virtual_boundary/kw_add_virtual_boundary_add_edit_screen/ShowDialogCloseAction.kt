/*
 * A no-argument callback that, when invoked, passes the AlertDialogCloseButtonClicked value, used
 * without construction, to onEvent and does nothing else.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class ShowDialogCloseAction(
    private val onEvent: (KwAddEditVirtualBoundaryNameEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(KwAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked)
    }
}
