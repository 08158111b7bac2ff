package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * State reducer that sets showTimeDurationError back to false; all other fields stay
 * unchanged.
 */
internal data object KwAddEditVirtualBoundaryNameViewModelCheckVBActiveTimeDuration3 :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        return state.copy(
            showTimeDurationError = false
        )
    }
}
