/*
 * Callback that does nothing, for places that require an action handler.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal object VirtualBoundaryItemViewNoOp1 : () -> Unit {
    override fun invoke() {}
}
