package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Holds the search bar arguments as a composable function object; invoking it renders SearchBar
 * with them unchanged.
 */
internal class SearchBarContent(
private val searchText: TextFieldValue,
private val interactionSource: MutableInteractionSource,
private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
private val onValueChange: (TextFieldValue) -> Unit,
private val onFocusChangeListener: (FocusState) -> Unit
) : @Composable () -> Unit {
@Composable
override fun invoke() {
SearchBar(
searchText, interactionSource, viewModel, onValueChange, onFocusChangeListener
)
}
}
