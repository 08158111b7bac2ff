package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class LocationSearchUpdate(
    private val locationName: String
) : (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    override fun invoke(
        it: TrackerAddVirtualBoundaryRadiusScreenState
    ): TrackerAddVirtualBoundaryRadiusScreenState {
        // The cursor stays at the end of the typed text. showSearchView is set to true
        // until LoadSavedVbUpdate clears it.
        return it.copy(
            locationSearchText = TextFieldValue(
                text = locationName,
                selection = TextRange(locationName.length, locationName.length)
            ),
            showSearchView = true
        )
    }

}
