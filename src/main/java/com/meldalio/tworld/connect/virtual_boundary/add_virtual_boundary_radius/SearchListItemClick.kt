/*
 * Binds one prediction to a click callback, giving a no-argument function that hands that
 * prediction over when called.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.google.android.libraries.places.api.model.AutocompletePrediction

class SearchListItemClick(
    private val onItemClicked: (AutocompletePrediction) -> Unit,
    private val searchResult: AutocompletePrediction,
) : () -> Unit {
    override fun invoke() = onItemClicked(searchResult)
}
