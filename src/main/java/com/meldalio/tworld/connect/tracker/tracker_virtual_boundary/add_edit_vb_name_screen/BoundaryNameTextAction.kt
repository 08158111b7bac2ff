/*
 * Takes a plain String instead of a TextFieldValue and does the same name update as
 * BoundaryNameChangeAction: flags the change, renames the selected place if present and refreshes
 * state.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

internal class BoundaryNameTextAction(
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.run {
            val newValue = text
            isNameChanged = true
            selectedPlace?.name = newValue
            updateState { updateBoundaryName(newValue) }
        }
    }
}
