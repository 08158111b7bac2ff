package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Validates the name again.
 *
 * Performs the same logic as the initial validation to ensure name is valid.
 *
 * @property model The view model containing the form validation logic and name data.
 */
internal class OnEventValidateNameRetry(
    private val model: KwAddEditVirtualBoundaryNameViewModel
) : (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        // This runs the same check as OnEventValidateName. The retry alert flag is left as is;
        // OnEventResetState and OnEventClearFlags clear it.
        return state.copy(isSaveButtonEnabled = model.isFormValid(model.vbData?.name ?: ""))
    }
}
