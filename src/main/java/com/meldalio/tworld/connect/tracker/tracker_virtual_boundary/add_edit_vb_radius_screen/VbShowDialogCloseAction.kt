/*
 * Adapts onEvent into a no-argument callback that sends the single AlertDialogCloseButtonClicked
 * event each time it is invoked.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal class VbShowDialogCloseAction(
    private val onEvent: kotlin.Function1<com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.TrackerAddVirtualBoundaryRadiusEvent, kotlin.Unit>,
) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        onEvent(
            TrackerAddVirtualBoundaryRadiusEvent.AlertDialogCloseButtonClicked
        )
    }
}
