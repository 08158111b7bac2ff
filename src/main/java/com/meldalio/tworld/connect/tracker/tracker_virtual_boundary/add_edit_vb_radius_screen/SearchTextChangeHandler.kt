/*
 * Sends search text edits to the view model only while the field is focused; only the plain text
 * goes through, and the selection and styling in the TextFieldValue are dropped.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

internal class SearchTextChangeHandler(
private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
private val isFocused: State<Boolean>,
) : (TextFieldValue) -> Unit {
override fun invoke(value: TextFieldValue) {
if (isFocused.value) {
viewModel.onEvent(
TrackerAddVirtualBoundaryRadiusEvent.OnLocationSearchTextChanged(value.annotatedString.text)
)
}
}
}
