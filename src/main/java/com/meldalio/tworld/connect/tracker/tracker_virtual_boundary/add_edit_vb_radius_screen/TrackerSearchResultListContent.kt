/*
 * Emits one lazy-list row per autocomplete prediction into a LazyListScope, and each row is drawn
 * by VBSearchListItems with the same selection callback.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.foundation.lazy.LazyListScope

internal class TrackerSearchResultListContent(
    private val searchList: kotlin.collections.List<com.google.android.libraries.places.api.model.AutocompletePrediction>,
    private val onPlaceSelected: kotlin.Function1<com.google.android.libraries.places.api.model.AutocompletePrediction, kotlin.Unit>
) :
    kotlin.Function1<LazyListScope, kotlin.Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // An empty list adds no items at all, so the list area stays blank.
        if (searchList.isNotEmpty()) {
            // With key set to null, Compose tracks rows by position only, so after the list
            // changes a row's state follows its index, not its prediction.
            lazyListScope.items(searchList.size, key = null, contentType = { null }) { index ->
                VBSearchListItems(
                    searchResult = searchList[index],
                    onItemClicked = onPlaceSelected
                )
            }
        }
    }
}
