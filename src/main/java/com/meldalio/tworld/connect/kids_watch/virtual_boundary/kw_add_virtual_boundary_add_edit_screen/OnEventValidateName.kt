package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Validates the initial name input.
 *
 * Checks if the provided name is valid according to specific criteria defined in the view model.
 *
 * @property model The view model containing the form validation logic and initial name data.
 */
internal class OnEventValidateName(
    private val model: KwAddEditVirtualBoundaryNameViewModel
) : (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        // A missing vbData or name is passed as an empty string instead of null. Only isSaveButtonEnabled
        // is updated.
        return state.copy(isSaveButtonEnabled = model.isFormValid(model.vbData?.name ?: ""))
    }
}
