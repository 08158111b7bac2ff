/*
 * Builds the screen state that follows a new boundary-name input: the name text with the cursor at
 * its end, a recomputed save-button flag and both name error flags cleared.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class BoundaryNameStateUpdate(
    val name: String,
    val model: TrackerAddEditVirtualBoundaryNameViewModel
) :
    Function1<TrackerAddEditVirtualBoundaryNameScreenState, TrackerAddEditVirtualBoundaryNameScreenState> {
    override fun invoke(state: TrackerAddEditVirtualBoundaryNameScreenState): TrackerAddEditVirtualBoundaryNameScreenState {
        // The selection is a collapsed range at the end of the text, so "Park" gets TextRange(4)
        // and the cursor sits after the last character. isSaveEnabled reads the model's current
        // state, not the copy being built here.
        return state.copy(boundaryName = TextFieldValue(name, selection = TextRange(name.length)))
            .copy(
                isSaveButtonEnabled = TrackerAddEditVirtualBoundaryNameViewModel.isSaveEnabled(name, model)
            ).copy(showNameExistsError = false)
            .copy(showBoundaryNameError = false)
    }

}
