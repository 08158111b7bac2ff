/*
 * Adapts onEvent into a no-argument dismiss callback that sends the same
 * AlertDialogCloseButtonClicked event as the close action, so dismissing and closing reach one
 * handler path.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal class VbShowDialogDismissAction(
    private val onEvent: kotlin.Function1<com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.TrackerAddVirtualBoundaryRadiusEvent, kotlin.Unit>,
) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        onEvent(
            TrackerAddVirtualBoundaryRadiusEvent.AlertDialogCloseButtonClicked
        )
    }
}
