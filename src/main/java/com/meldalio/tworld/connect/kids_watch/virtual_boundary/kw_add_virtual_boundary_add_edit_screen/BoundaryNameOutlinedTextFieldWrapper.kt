/*
 * Holds the boundary-name field's state, error flag, colours and callbacks, and passes all five
 * values unchanged to BoundaryNameOutLineTextField when composed.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

import com.meldalio.tworld.reusables.appearance.colors.TWColours

class BoundaryNameOutlinedTextFieldWrapper(
    private val boundaryName: TextFieldValue,
    private val isError: Boolean,
    private val colours: TWColours,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val onFocusChangeListener: (FocusState) -> Unit
    ) {
    @Composable
    fun Content() {
        // This adds no behaviour of its own: whatever the caller supplies reaches the field as
        // given.
        BoundaryNameOutLineTextField(
            boundaryName = boundaryName,
            isError = isError,
            colours = colours,
            onValueChange = onValueChange,
            onFocusChangeListener = onFocusChangeListener)
    }
}
