/*
 * No-argument callback that wraps the activity held since construction in an OnBackPressed event
 * and passes it to the supplied event handler.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.activity.ComponentActivity

internal class BackPressedDialogAction(
    private val onEvent: (TrackerAddEditVirtualBoundaryNameEvent) -> Unit,
    private val activity: ComponentActivity,
) : Function0<Unit> {
    override fun invoke() {
        onEvent(TrackerAddEditVirtualBoundaryNameEvent.OnBackPressed(activity))
    }
}
