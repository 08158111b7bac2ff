/*
 * Clears the loading flag in a copied state, undoing what TrackerVBViewModelStartLoading2 sets.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal object TrackerVBViewModelStopLoading2 : (TrackerVBState) -> TrackerVBState {
    override fun invoke(state: TrackerVBState) = state
        .copy(loading = false)
}
