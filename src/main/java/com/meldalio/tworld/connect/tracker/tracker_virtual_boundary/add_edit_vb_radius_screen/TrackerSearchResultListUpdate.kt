/*
 * Wraps a prediction list and its selection callback so that TrackerSearchResultListUI can be
 * composed with a plain invoke call.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.Composable

internal class TrackerSearchResultListUpdate(
    private val searchList: kotlin.collections.List<com.google.android.libraries.places.api.model.AutocompletePrediction>,
    private val onPlaceSelected: kotlin.Function1<com.google.android.libraries.places.api.model.AutocompletePrediction, kotlin.Unit>,
) {
    @Composable
    operator fun invoke() {
        // Both values pass through unchanged, and this object keeps no state beyond its
        // constructor arguments.
        TrackerSearchResultListUI(
            searchList = searchList,
            onPlaceSelected = onPlaceSelected
        )
    }
}
