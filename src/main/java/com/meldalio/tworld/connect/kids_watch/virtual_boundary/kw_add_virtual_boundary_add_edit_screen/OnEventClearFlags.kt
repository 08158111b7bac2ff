package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Clears validation and navigation flags.
 *
 * Resets the following state flags:
 * - validationState (back to OK)
 * - isNavigateToVBScreen
 */
internal object OnEventClearFlags : (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        // Unlike OnEventResetState, this also resets isNavigateToVBScreen. isSaveButtonEnabled and the dialog
        // flags are kept.
        return state.copy(
            validationState = KwAddEditVirtualBoundaryNameScreenState.ValidationState.OK,
            isNavigateToVBScreen = false
        )
    }
}
