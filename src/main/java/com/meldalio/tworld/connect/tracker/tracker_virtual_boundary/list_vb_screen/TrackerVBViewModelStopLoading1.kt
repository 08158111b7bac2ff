/*
 * Clears firstTimeLoading; getBoundaryList applies it once the request returns, before handling
 * the result.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal object TrackerVBViewModelStopLoading1 : (TrackerVBState) -> TrackerVBState {
    override fun invoke(state: TrackerVBState) = state
        .copy(firstTimeLoading = false)
}
