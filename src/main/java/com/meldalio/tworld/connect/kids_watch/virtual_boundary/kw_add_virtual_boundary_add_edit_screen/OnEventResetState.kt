package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Clears the validation retry alert flag.
 */
internal object OnEventResetState : (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        // Only the retry alert flag changes; navigateAfterName and all other fields keep their
        // values.
        return state.copy(alertValidationRetry = false)
    }
}
