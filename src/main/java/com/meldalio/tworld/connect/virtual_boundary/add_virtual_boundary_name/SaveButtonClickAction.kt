/*
 * Handles a save click by first asking the view model to check the entered name. It then sends the
 * save event only when the save flag on the state object given at construction is true.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import kotlin.jvm.functions.Function0

class SaveButtonClickAction(
    private val viewModel: AddVirtualBoundaryNameViewModel,
    private val uiState: AddVirtualBoundaryNameScreenState
) : Function0<Unit> {

    override fun invoke() {
        viewModel.checkBoundaryNameEntered()
        if (uiState.isSaveButtonEnabled) {
            viewModel.onEvent(AddVirtualBoundaryNameEvent.OnSaveButtonClicked)
        }
    }
}
