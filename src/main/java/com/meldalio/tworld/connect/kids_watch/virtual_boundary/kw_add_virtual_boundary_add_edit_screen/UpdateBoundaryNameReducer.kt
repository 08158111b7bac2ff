package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class UpdateBoundaryNameReducer(
    private val name: String,
    private val model: KwAddEditVirtualBoundaryNameViewModel
) : (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
        state.run {
            // isSaveButtonEnabled is recomputed from the same name that goes into the text field, so the
            // field text and the validity flag stay in step after each update.
            copy(
                boundaryName = TextFieldValue(
                    name,
                    TextRange(name.length)
                ),
                isSaveButtonEnabled = model.isFormValid(name)
            )
        }
}
