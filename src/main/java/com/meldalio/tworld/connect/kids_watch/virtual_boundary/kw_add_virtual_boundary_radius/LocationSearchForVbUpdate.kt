/*
 * Produces a state update that sets the search field to the address with the cursor after its last
 * character (for example, "Park Rd" puts it at 7), clears loading and hides the search view.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class LocationSearchForVbUpdate(private val address: String) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    override fun invoke(state: KwAddVirtualBoundaryRadiusScreenState): KwAddVirtualBoundaryRadiusScreenState {
        return state.copy(
            locationSearchText = TextFieldValue(address, TextRange(address.length)),
            loading = false,
            showSearchView = false
        )
    }
}
