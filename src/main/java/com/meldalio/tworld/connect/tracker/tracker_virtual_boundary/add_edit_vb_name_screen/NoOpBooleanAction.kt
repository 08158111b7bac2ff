/*
 * Boolean callback that ignores its argument and does nothing.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

internal object NoOpBooleanAction : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {}
}
