package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

/**
 * An Update implementation responsible for reducing
 * location search results into the [AddVirtualBoundaryRadiusScreenState].
 *
 * This class updates only the `locationSearchResult` field
 * while keeping all other UI properties unchanged.
 */
class LocationSearchResultUpdate(
    private val response: FindAutocompletePredictionsResponse
) : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {

    /**
     * Applies the update logic to the current
     * [AddVirtualBoundaryRadiusScreenState].
     */
    override fun invoke(
        state: AddVirtualBoundaryRadiusScreenState
    ): AddVirtualBoundaryRadiusScreenState {

        // The new predictions replace the old list instead of being merged into it. An empty
        // response leaves an empty list, and the last response applied wins.
        return state.copy(
            locationSearchResult = response.autocompletePredictions
        )
    }
}
