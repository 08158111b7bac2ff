/*
 * Handles an autocomplete response. When the searched name is non-empty, it stores the predictions
 * in screen state through LocationSearchResultsUpdate, and it logs the predictions either way.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

import timber.log.Timber

class LocationSearchCallback(
    private val locationName: String,
    private val model: KwAddVirtualBoundaryRadiusViewModel
) : (FindAutocompletePredictionsResponse) -> Unit {

    override fun invoke(response: FindAutocompletePredictionsResponse) {
        // An empty query leaves whatever results are already in state untouched.
        if (locationName.isNotEmpty()) {
            model.updateState(LocationSearchResultsUpdate(response))
        }
        Timber.d(response.autocompletePredictions.toString())
    }
}
