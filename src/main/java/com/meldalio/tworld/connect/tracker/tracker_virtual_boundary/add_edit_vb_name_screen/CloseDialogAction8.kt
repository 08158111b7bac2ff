/*
 * Forwards AlertDialogCloseButtonClicked to the supplied handler; its body is the same as the
 * other numbered close-dialog actions.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

internal class CloseDialogAction8(
    private val onEvent: (TrackerAddEditVirtualBoundaryNameEvent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onEvent(TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked)
    }
}
