package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

/**
 * Sets isOwnTrackerListEmpty from isEmpty. This is a different flag from isOwnVBListEmpty.
 */
internal class TrackerVBViewModelUnpackArgBundle31(val isEmpty: Boolean) : (TrackerVBState) -> TrackerVBState {
    override fun invoke(state: TrackerVBState) = state
        .copy(isOwnTrackerListEmpty = isEmpty)
}
