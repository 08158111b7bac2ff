package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * An Update implementation that updates the location
 * search text inside [AddVirtualBoundaryRadiusScreenState].
 *
 * This is triggered whenever the user types in the search field.
 * It constructs a new [TextFieldValue] with cursor positioned at the end
 * and hides the search view.
 */
class LocationSearchTextChangedUpdate(
    private val searchResult: String
) : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {

    /**
     * Applies the update logic to the current
     * [AddVirtualBoundaryRadiusScreenState].
     */
    override fun invoke(
        state: AddVirtualBoundaryRadiusScreenState
    ): AddVirtualBoundaryRadiusScreenState {

        // The whole TextFieldValue is rebuilt, so any selection collapses to a cursor at the end.
        // For example, "Berlin" gives TextRange(6). Unlike LocationSearchTextUpdate, this hides
        // the search view.
        return state.copy(
            locationSearchText = TextFieldValue(
                text = searchResult,
                selection = TextRange(searchResult.length)
            ),
            showSearchView = false
        )
    }
}
