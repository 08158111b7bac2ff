/*
 * Returns a state copy with isSharedTrackerAvailable set to true, keeping every other field.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal object TrackerVBViewModelCheckFabVisibility1 : (TrackerVBState) -> TrackerVBState {
    override fun invoke(state: TrackerVBState) = state
        .copy(isSharedTrackerAvailable = true)
}
