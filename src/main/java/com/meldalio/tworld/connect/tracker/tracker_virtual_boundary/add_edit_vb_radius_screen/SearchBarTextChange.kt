/*
 * Turns the view model's next button on exactly when the search text is non-empty; text made only
 * of spaces still counts as non-empty.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.ui.text.input.TextFieldValue

internal suspend fun searchBarTextChange(
    searchText: TextFieldValue,
    viewModel: TrackerAddVirtualBoundaryRadiusViewModel
) {
    if (searchText.text.isEmpty()) {
        viewModel.enableNextButton(false)
    } else {
        viewModel.enableNextButton(true)
    }
}
