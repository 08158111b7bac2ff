/*
 * Handles a text field edit by keeping only the field's text, with its selection and composition
 * dropped, and storing it as the boundary name.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.ui.text.input.TextFieldValue

internal class BoundaryNameChangeAction(
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
) : Function1<TextFieldValue, Unit> {
    override fun invoke(fieldValue: TextFieldValue) {
        viewModel.run {
            val newValue = fieldValue.text
            isNameChanged = true
            // With no selected place, only the flag and the screen state receive the new name.
            selectedPlace?.name = newValue
            updateState { updateBoundaryName(newValue) }
        }
    }
}
