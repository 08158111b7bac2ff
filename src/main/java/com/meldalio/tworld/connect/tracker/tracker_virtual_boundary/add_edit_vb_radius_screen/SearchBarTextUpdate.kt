/*
 * Sets the search bar text and moves the cursor to its end, so typing continues after the inserted
 * location.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class SearchBarTextUpdate(private val location: String) :
    (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    /**
     * For "Park Road" the collapsed selection is TextRange(9, 9), and an empty string gives (0,
     * 0).
     */
    override fun invoke(state: TrackerAddVirtualBoundaryRadiusScreenState) = state.copy(
        locationSearchText = TextFieldValue(
            text = location,
            selection = TextRange(location.length, location.length)
        )
    )
}
