/*
 * No-argument callback that passes AlertDialogCloseButtonClicked, as referenced and not
 * constructed, to the supplied handler.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

internal class CloseDialogAction9(
    private val onEvent: (TrackerAddEditVirtualBoundaryNameEvent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onEvent(TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked)
    }
}
