/*
 * No-argument callback that forwards AlertDialogCloseButtonClicked to the supplied handler without
 * building a new event.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

internal class CloseDialogAction6(
    private val onEvent: (TrackerAddEditVirtualBoundaryNameEvent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onEvent(TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked)
    }
}
