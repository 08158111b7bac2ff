/*
 * Renders the prediction at index in items through SearchListItems, with onPlaceSelected as its
 * click handler.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.google.android.libraries.places.api.model.AutocompletePrediction

@Composable
fun LazyItemScope.SearchResultItem(
    index: Int,
    items: List<AutocompletePrediction>,
    onPlaceSelected: (AutocompletePrediction) -> Unit,
) {
    // items[index] throws for any index outside 0 until items.size.
    SearchListItems(
        searchResult = items[index],
        onItemClicked = onPlaceSelected
    )
}
