package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Mirrors the search text into
 * [KwAddVirtualBoundaryRadiusScreenState.locationSearchText] with the
 * cursor placed at the end, and hides the location-search view.
 */
internal class KwAddVirtualBoundaryRadiusViewModelOnLocationSearchTextChanged1(
    val searchResult: String,
) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    /**
     * TextRange(length) is a collapsed cursor after the last character: "Park" puts it at 4, and
     * an empty result puts it at 0.
     */
    override fun invoke(
        previousState: KwAddVirtualBoundaryRadiusScreenState,
    ) = previousState.copy(
        locationSearchText = TextFieldValue(
            text = searchResult,
            selection = TextRange(searchResult.length),
        ),
        showSearchView = false,
    )
}
