/*
 * Adapts an event sink into a no-argument callback sending AlertDialogCloseButtonClicked whenever
 * it is invoked.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

internal class ShowDialogCloseClicked2(private val onEvent: (AddVirtualBoundaryNameEvent) -> Unit) : () -> Unit{
    override fun invoke() {
        onEvent(AddVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked)
    }
}
