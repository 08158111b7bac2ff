/*
 * Forwards a cancel press to the screen's event handler, creating a new OnCancelPressed instance
 * on every call.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

class ShowDialogCancelAction(
    private val onEvent: (TrackerAddEditVirtualBoundaryNameEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(TrackerAddEditVirtualBoundaryNameEvent.OnCancelPressed())
    }
}
