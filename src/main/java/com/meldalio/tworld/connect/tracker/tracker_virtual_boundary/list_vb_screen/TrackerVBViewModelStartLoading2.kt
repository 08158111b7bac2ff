/*
 * Sets loading, a flag separate from firstTimeLoading, to true in a copied state.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal object TrackerVBViewModelStartLoading2 : (TrackerVBState) -> TrackerVBState {
    override fun invoke(state: TrackerVBState) = state
        .copy(loading = true)
}
