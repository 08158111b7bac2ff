package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Clears validation and navigation flags.
 *
 * Resets the following state flags:
 * - alertValidationRetry
 * - navigateAfterName
 */
internal object OnEventClearFlags : (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        // Unlike OnEventResetState, this also resets navigateAfterName. isFormValid and the dialog
        // flags are kept.
        return state.copy(
            alertValidationRetry = false,
            navigateAfterName = false
        )
    }
}
