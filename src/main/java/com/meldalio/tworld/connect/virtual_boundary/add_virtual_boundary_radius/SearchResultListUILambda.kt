/*
 * Builds the content of a lazy list of place predictions, emitting one SearchResultItem per entry
 * and nothing when the list is empty.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.google.android.libraries.places.api.model.AutocompletePrediction

internal class SearchResultListUILambda(
    private val searchList: List<AutocompletePrediction>,
    private val onPlaceSelected: (AutocompletePrediction) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        if (!searchList.isEmpty()) {
            // Each row gets its index, the whole list and the selection callback.
            lazyColumn.items(searchList.size) { index ->
                SearchResultItem(index, searchList, onPlaceSelected)
            }
        }
    }
}
