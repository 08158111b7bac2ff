/*
 * Forwards one prediction and its click callback by name to SearchListItems, adding no state or
 * layout of its own.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.runtime.Composable
import com.google.android.libraries.places.api.model.AutocompletePrediction

@Composable
fun SearchListItemsContent(
    searchResult: AutocompletePrediction,
    onItemClicked: (AutocompletePrediction) -> Unit,
) {
    SearchListItems(
        searchResult = searchResult,
        onItemClicked = onItemClicked
    )
}
