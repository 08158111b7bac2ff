/*
 * A callback that does nothing, for slots that need a non-null action.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal object EmptyAction : () -> Unit {
override fun invoke() = Unit
}
