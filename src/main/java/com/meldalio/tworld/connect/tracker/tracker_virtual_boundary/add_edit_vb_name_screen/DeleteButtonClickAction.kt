/*
 * No-argument callback that builds a new OnDeleteButtonClicked event and sends it to the supplied
 * handler, not to the view model directly.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

internal class DeleteButtonClickAction(
    private val onEvent: (TrackerAddEditVirtualBoundaryNameEvent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onEvent(TrackerAddEditVirtualBoundaryNameEvent.OnDeleteButtonClicked())
    }
}
