package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.ui.text.input.TextFieldValue

// Enables the next button only while the search text is not empty.
suspend fun SearchBarTextEffect(
    searchText: TextFieldValue,
    viewModel: AddVirtualBoundaryRadiusViewModel
) {
    // Whitespace-only text is not empty, so it still enables the next button.
    if (searchText.text.isEmpty()) {
        viewModel.enableNextButton(false)
    } else {
        viewModel.enableNextButton(true)
    }
}
