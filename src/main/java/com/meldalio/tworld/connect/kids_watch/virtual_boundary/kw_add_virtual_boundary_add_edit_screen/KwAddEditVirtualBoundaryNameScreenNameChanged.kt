/*
 * A text field callback that keeps only the text of the TextFieldValue, dropping selection and
 * composition, and passes it to updateBoundaryName.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.ui.text.input.TextFieldValue

// on name changed
internal class KwAddEditVirtualBoundaryNameScreenNameChanged(
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        viewModel.updateBoundaryName(value.text)
    }
}
