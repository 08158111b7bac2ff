/*
 * Turns an event sink into a no-argument callback that sends OnDeleteButtonClicked each time it is
 * invoked.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

internal class ShowDialogOnDeleteClicked(private val onEvent: (AddVirtualBoundaryNameEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(AddVirtualBoundaryNameEvent.OnDeleteButtonClicked)
    }
}
