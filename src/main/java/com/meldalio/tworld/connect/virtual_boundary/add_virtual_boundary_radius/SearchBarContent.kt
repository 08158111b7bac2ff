/*
 * Passes every argument unchanged to SearchBar and adds no state or layout of its own.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

// Draws the search bar with the given text, interaction source and callbacks.
@Composable
fun SearchBarContent(
    searchText: TextFieldValue,
    interactionSource: MutableInteractionSource,
    viewModel: AddVirtualBoundaryRadiusViewModel,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChangeListener: (FocusState) -> Unit
) {
    // The arguments are passed by position, so they must stay in the same order as SearchBar's
    // parameters.
    SearchBar(
        searchText,
        interactionSource,
        viewModel,
        onValueChange,
        onFocusChangeListener
    )
}
