/*
 * Dismiss callback for the dialog, reporting the same AlertDialogCloseButtonClicked event as
 * ShowDialogAlertClose.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

internal class ShowDialogDismissClose(
    private val onEvent: (AddVirtualBoundaryRadiusEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(AddVirtualBoundaryRadiusEvent.AlertDialogCloseButtonClicked)
    }
}
