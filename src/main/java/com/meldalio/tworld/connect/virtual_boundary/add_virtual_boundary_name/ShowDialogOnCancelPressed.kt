/*
 * Turns an event sink into a no-argument callback that sends OnCancelPressed each time it runs.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

internal class ShowDialogOnCancelPressed(private val onEvent: (AddVirtualBoundaryNameEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(AddVirtualBoundaryNameEvent.OnCancelPressed)
    }
}
