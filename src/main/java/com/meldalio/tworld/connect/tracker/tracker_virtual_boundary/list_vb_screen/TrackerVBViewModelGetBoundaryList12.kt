/*
 * Applied after a non-empty boundary fetch, it clears isOwnVBListEmpty and sets
 * isSharedTrackerAvailable to true.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal object TrackerVBViewModelGetBoundaryList12 : (TrackerVBState) -> TrackerVBState {
    override fun invoke(state: TrackerVBState) = state
        .copy(isOwnVBListEmpty = false, isSharedTrackerAvailable = true)
}
