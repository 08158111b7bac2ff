/*
 * Produces a state update that replaces locationSearchResult with the response's predictions and
 * keeps every other field, so an empty prediction list clears earlier results.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

class LocationSearchResultsUpdate(private val response: FindAutocompletePredictionsResponse) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    override fun invoke(state: KwAddVirtualBoundaryRadiusScreenState): KwAddVirtualBoundaryRadiusScreenState {
        return state.copy(
            locationSearchResult = response.autocompletePredictions
        )
    }
}
