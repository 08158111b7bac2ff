/*
 * A state reducer that replaces the screen's location search results with the predictions from a
 * Places autocomplete response, keeping every other field of the state.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

internal class AutocompleteResultUpdate(
    private val response: FindAutocompletePredictionsResponse
) : (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    override fun invoke(
        it: TrackerAddVirtualBoundaryRadiusScreenState
    ): TrackerAddVirtualBoundaryRadiusScreenState {
        // The earlier list is replaced, not merged with the new one.
        return it.copy(locationSearchResult = response.autocompletePredictions)
    }
}
