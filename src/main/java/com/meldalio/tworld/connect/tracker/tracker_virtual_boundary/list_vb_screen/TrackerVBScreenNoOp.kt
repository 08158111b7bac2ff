/*
 * A shared no-argument function object whose call does nothing and returns `Unit`.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal object TrackerVBScreenNoOp : () -> Unit {
    override fun invoke() = Unit
}
