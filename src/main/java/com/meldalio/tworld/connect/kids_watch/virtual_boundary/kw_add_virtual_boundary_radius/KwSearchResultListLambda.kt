/*
 * Builds lazy list rows from place autocomplete predictions, with one VBSearchListItems per
 * prediction, each calling onPlaceSelected when clicked.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.google.android.libraries.places.api.model.AutocompletePrediction

internal class KwSearchResultListLambda(
    private val searchList: List<AutocompletePrediction>,
    private val onPlaceSelected: (AutocompletePrediction) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {

        if (searchList.isNotEmpty()) {
            // With a null key, Compose keys rows by position, so row state follows the index when
            // the list changes.
            listScope.items(
                items = searchList,
                key = null
            ) { searchItem ->
                VBSearchListItems(searchResult = searchItem, onItemClicked = onPlaceSelected)
            }
        }
    }
}
