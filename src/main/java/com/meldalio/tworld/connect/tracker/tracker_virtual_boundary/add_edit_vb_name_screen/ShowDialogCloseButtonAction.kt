/*
 * Forwards a close-button press to the screen's event handler as AlertDialogCloseButtonClicked,
 * without constructing a new event.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

class ShowDialogCloseButtonAction(
    private val onEvent: (TrackerAddEditVirtualBoundaryNameEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked)
    }
}
