package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * An update function for handling location search text
 * in the state of [AddVirtualBoundaryRadiusScreenState].
 */
class LocationSearchTextUpdate(
    private val locationName: String
) : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {

    /**
     * Apply the update logic to the current
     * [AddVirtualBoundaryRadiusScreenState] and return the new state.
     */
    override fun invoke(
        ui: AddVirtualBoundaryRadiusScreenState
    ): AddVirtualBoundaryRadiusScreenState {
        // The text is replaced whole, so any earlier selection is dropped and the cursor sits
        // after the last character. For example, "Park" gives TextRange(4). The search view is
        // shown.
        return ui.copy(
            //  Update the search text and keep cursor at the end
            locationSearchText = TextFieldValue(
                text = locationName,
                selection = TextRange(locationName.length)
            ),

            showSearchView = true
        )
    }
}
