/*
 * Draws one search result row by taking the item at the given index and showing it with the place
 * selection callback.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.google.android.libraries.places.api.model.AutocompletePrediction

internal class SearchResultListItem(
    private val items: List<Any?>,
    private val onPlaceSelected: (AutocompletePrediction) -> Unit
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The cast throws if the list holds anything other than an AutocompletePrediction.
        val listItem = items[index] as AutocompletePrediction
        VBSearchListItems(
            listItem,
            onPlaceSelected
        )
    }
}
