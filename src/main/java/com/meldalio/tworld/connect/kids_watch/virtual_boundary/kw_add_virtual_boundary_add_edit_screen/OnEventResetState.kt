package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Clears the validation alert (validationState back to OK).
 */
internal object OnEventResetState : (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        // Only the validation state changes; isNavigateToVBScreen and all other fields keep their
        // values.
        return state.copy(validationState = KwAddEditVirtualBoundaryNameScreenState.ValidationState.OK)
    }
}
