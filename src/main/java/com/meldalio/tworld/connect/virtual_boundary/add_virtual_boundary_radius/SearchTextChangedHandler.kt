/*
 * Forwards search field edits to the view model as OnLocationSearchTextChanged, sending only the
 * plain text.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

class SearchTextChangedHandler(
    private val viewModel: AddVirtualBoundaryRadiusViewModel,
    private val isFocused: State<Boolean>
) : (TextFieldValue) -> Unit {
    override fun invoke(newText: TextFieldValue) {
        // Text changes made while isFocused reads false are dropped and never reach the view
        // model.
        if (isFocused.value) {
            viewModel.onEvent(
                AddVirtualBoundaryRadiusEvent.OnLocationSearchTextChanged(
                    newText.text
                )
            )
        }
    }
}
