/*
 * Sets firstTimeLoading to true; getBoundaryList applies it just before awaiting the request.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal object TrackerVBViewModelStartLoading1 : (TrackerVBState) -> TrackerVBState {
    override fun invoke(state: TrackerVBState) = state
        .copy(firstTimeLoading = true)
}
