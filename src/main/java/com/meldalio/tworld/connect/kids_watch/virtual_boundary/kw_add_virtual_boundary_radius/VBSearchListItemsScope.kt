/*
 * Forwards a search prediction and its click callback unchanged to VBSearchListItems, adding no
 * layout or state of its own.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.runtime.Composable
import com.google.android.libraries.places.api.model.AutocompletePrediction

@Composable
fun VBSearchListItemsScope(
    searchResult: AutocompletePrediction,
    onItemClicked: (AutocompletePrediction) -> Unit
) {
    VBSearchListItems(
        searchResult = searchResult,
        onItemClicked = onItemClicked
    )
}
