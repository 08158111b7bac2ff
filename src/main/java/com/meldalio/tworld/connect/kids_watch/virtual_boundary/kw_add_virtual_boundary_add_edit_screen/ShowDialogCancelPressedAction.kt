/*
 * A no-argument callback that, when invoked, builds a fresh cancel-press event and hands it to
 * onEvent.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class ShowDialogCancelPressedAction(
    private val onEvent: (KwAddEditVirtualBoundaryNameEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(KwAddEditVirtualBoundaryNameEvent.OnCancelPressed())
    }
}
