/*
 * A no-argument callback that, when invoked, sends onEvent one new back-press event carrying the
 * activity captured at construction.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.activity.ComponentActivity

internal class ShowDialogBackPressedAction(
    private val onEvent: (KwAddEditVirtualBoundaryNameEvent) -> Unit,
    private val activity: ComponentActivity
) : () -> Unit {
    override fun invoke() {
        onEvent(KwAddEditVirtualBoundaryNameEvent.OnBackPressed(activity = activity))
    }
}
