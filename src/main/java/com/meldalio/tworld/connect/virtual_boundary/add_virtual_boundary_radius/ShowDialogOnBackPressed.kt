/*
 * Back-press callback that wraps the given activity in an OnBackPressed event and forwards it to
 * the event handler.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.activity.ComponentActivity

internal class ShowDialogOnBackPressed(
    private val onEvent: (AddVirtualBoundaryRadiusEvent) -> Unit,
    private val activity: ComponentActivity
) : () -> Unit {
    override fun invoke() {
        onEvent(AddVirtualBoundaryRadiusEvent.OnBackPressed(activity))
    }
}
