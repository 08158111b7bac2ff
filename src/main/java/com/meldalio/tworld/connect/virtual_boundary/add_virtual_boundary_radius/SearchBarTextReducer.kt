/*
 * Puts the given text into the location search field with a collapsed selection at its end, so the
 * cursor follows the text.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class SearchBarTextReducer(private val location: String) : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {

    override fun invoke(screenState: AddVirtualBoundaryRadiusScreenState): AddVirtualBoundaryRadiusScreenState {
        // For example, "Park" gives TextRange(4, 4).
        return screenState.copy(
            locationSearchText = TextFieldValue(location, TextRange(location.length, location.length))
        )
    }

}
