package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

import timber.log.Timber

/**
 * A callback implementation for handling
 * location autocomplete prediction responses.
 */
class LocationSearchResponseCallback(
    private val locationName: String,
    private val viewModel: AddVirtualBoundaryRadiusViewModel
) : (FindAutocompletePredictionsResponse) -> Unit {

    /**
     * Invoked when the location search results are successfully fetched.
     */
    override fun invoke(response: FindAutocompletePredictionsResponse) {
        // A response for an empty locationName never reaches the state. Only non-empty queries
        // store predictions.
        if (locationName.isNotEmpty()) {
            // Update the UI state with the retrieved search predictions.
            viewModel.updateState(LocationSearchResultUpdate(response))
        }
        // Every response is logged, including ones skipped above.
        Timber.d(response.autocompletePredictions.toString())
    }
}
