/*
 * Handles a Places autocomplete response for a typed location name by storing its predictions in
 * the screen state through AutocompleteResultUpdate.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import timber.log.Timber

internal class LocationSearchCallback(
    private val locationName: String,
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel
) :
    (FindAutocompletePredictionsResponse) -> Unit {
    override fun invoke(response: FindAutocompletePredictionsResponse) {
        // A response for an empty name is dropped, so the state keeps its current results; the
        // predictions are still logged below.
        if (locationName.isNotEmpty()) {
            viewModel.updateState(
                AutocompleteResultUpdate(response)
            )
        }
        Timber.d(response.autocompletePredictions.toString())
    }
}
