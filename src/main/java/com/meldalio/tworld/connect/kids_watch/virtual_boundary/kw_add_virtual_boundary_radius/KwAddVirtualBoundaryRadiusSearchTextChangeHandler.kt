/*
 * Passes search-text edits to the view model, but only while the field has focus. isFocused is
 * read at each call, so edits that arrive while the field is unfocused are ignored.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

class KwAddVirtualBoundaryRadiusSearchTextChangeHandler(
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel,
    private val isFocused: State<Boolean>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        if (isFocused.value) {
            viewModel.onEvent(KwAddVirtualBoundaryRadiusEvent.OnLocationSearchTextChanged(value.text))
        }
    }
}
