/*
 * Callable used as a dialog's close action. Invoking it sends AlertDialogCloseButtonClicked to the
 * event handler.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

internal class ShowDialogAlertClose(
    private val onEvent: (AddVirtualBoundaryRadiusEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(AddVirtualBoundaryRadiusEvent.AlertDialogCloseButtonClicked)
    }
}
