/*
 * Copies the view model's selectedBoundary into trackerName, reading it when invoked rather than
 * when constructed.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal class TrackerVBViewModelUnpackArgBundle21(val model: TrackerVBViewModel) : (TrackerVBState) -> TrackerVBState {
    override fun invoke(state: TrackerVBState) = state
        .copy(trackerName = model.selectedBoundary)
}
