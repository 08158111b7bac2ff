/*
 * Sends the same AlertDialogCloseButtonClicked event as ShowDialogCloseButtonAction, so dismissing
 * the dialog and pressing its close button reach the handler identically.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

class ShowDialogDismissAction(
    private val onEvent: (TrackerAddEditVirtualBoundaryNameEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked)
    }
}
