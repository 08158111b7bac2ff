/*
 * Replaces the search field text and clears earlier search results; every other state field is
 * kept.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A function type that updates the search text in the screen state.
 *
 */
class SearchTextChangedUpdate(
    private val searchResult: String,
) : (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    /**
     * TextRange(length) puts the cursor after the last character, so "Park" gives cursor position
     * 4.
     */
    override fun invoke(current: TrackerAddVirtualBoundaryRadiusScreenState) =
        current.copy(
            locationSearchText = TextFieldValue(searchResult, TextRange(searchResult.length)),
            locationSearchResult = emptyList(),
        )
}
