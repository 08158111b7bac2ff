/*
 * Stateless placeholder click action that does nothing when invoked.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal object BuyOwnTrackerNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
