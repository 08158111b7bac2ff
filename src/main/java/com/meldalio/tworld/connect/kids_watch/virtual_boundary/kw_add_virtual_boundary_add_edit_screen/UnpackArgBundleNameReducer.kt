/*
 * Puts the given name into the boundary name field as a new TextFieldValue.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Sets only boundaryName. isSaveButtonEnabled is left unchanged.
 */
internal class UnpackArgBundleNameReducer(private val name: String) :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
        state.copy(
            boundaryName = TextFieldValue(name),
        )

}
