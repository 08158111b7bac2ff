package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

/**
 * Sets isOwnVBListEmpty from isEmpty, overriding any value set by GetBoundaryList12.
 */
internal class TrackerVBViewModelUnpackArgBundle41(val isEmpty: Boolean) : (TrackerVBState) -> TrackerVBState {
    override fun invoke(state: TrackerVBState) = state
        .copy(isOwnVBListEmpty = isEmpty)
}
