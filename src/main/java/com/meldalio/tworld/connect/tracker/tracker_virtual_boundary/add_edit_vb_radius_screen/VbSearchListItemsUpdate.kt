/*
 * Holds one prediction and its click callback, and when invoked during composition it composes
 * VBSearchListItems with both values unchanged.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.Composable

internal class VbSearchListItemsUpdate(
    private val searchResult: com.google.android.libraries.places.api.model.AutocompletePrediction,
    private val onItemClicked: kotlin.Function1<com.google.android.libraries.places.api.model.AutocompletePrediction, kotlin.Unit>,
) {
    @Composable
    operator fun invoke() {
        // No state is kept between calls, so each call builds the item again from the constructor
        // arguments.
        VBSearchListItems(
            searchResult = searchResult,
            onItemClicked = onItemClicked
        )
    }
}
