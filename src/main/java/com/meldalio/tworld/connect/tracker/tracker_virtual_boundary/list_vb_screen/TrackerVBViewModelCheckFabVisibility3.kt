/*
 * Returns a state copy with isSharedTrackerAvailable set to false, keeping every other field.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal object TrackerVBViewModelCheckFabVisibility3 : (TrackerVBState) -> TrackerVBState {
    override fun invoke(state: TrackerVBState) = state
        .copy(isSharedTrackerAvailable = false)
}
