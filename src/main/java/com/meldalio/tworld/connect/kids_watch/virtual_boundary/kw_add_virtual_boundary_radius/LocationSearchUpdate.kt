/*
 * Produces a state update that sets the search text to locationName with the cursor at its end,
 * clears loading and shows the search view, where LocationSearchForVbUpdate hides it.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class LocationSearchUpdate(private val locationName: String) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    override fun invoke(state: KwAddVirtualBoundaryRadiusScreenState): KwAddVirtualBoundaryRadiusScreenState {
        return state.copy(
            locationSearchText = TextFieldValue(locationName, TextRange(locationName.length)),
            loading = false,
            showSearchView = true
        )
    }
}
