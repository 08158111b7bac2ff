/*
 * Turns a back action into an OnBackPressed event that carries the stored activity and is
 * delivered through onEvent.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal class VbShowDialogBackAction(
    private val onEvent: kotlin.Function1<com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.TrackerAddVirtualBoundaryRadiusEvent, kotlin.Unit>,
    private val activity: androidx.activity.ComponentActivity,
) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        // This only dispatches the event, and any back handling that follows takes place in the
        // onEvent handler.
        onEvent(
            TrackerAddVirtualBoundaryRadiusEvent.OnBackPressed(
                activity = activity
            )
        )
    }
}
