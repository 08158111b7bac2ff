package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

/**
 * Sets isOwnVBListEmpty from b, overriding any value set by GetBoundaryList12.
 */
internal class TrackerVBViewModelUnpackArgBundle41(val b: Boolean) : (TrackerVBState) -> TrackerVBState {
    override fun invoke(state: TrackerVBState) = state
        .copy(isOwnVBListEmpty = b)
}
