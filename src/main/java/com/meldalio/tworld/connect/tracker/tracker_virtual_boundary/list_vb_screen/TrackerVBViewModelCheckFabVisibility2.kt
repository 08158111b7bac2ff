/*
 * Returns a state copy with isSharedTrackerAvailable true, the same change CheckFabVisibility1
 * makes.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal object TrackerVBViewModelCheckFabVisibility2 : (TrackerVBState) -> TrackerVBState {
    override fun invoke(state: TrackerVBState) = state
        .copy(isSharedTrackerAvailable = true)
}
