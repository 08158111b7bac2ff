package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * State reducer that sets showTimeDurationError to true, leaving every other field as it was.
 */
internal data object KwAddEditVirtualBoundaryNameViewModelCheckVBActiveTimeDuration1 :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        return state.copy(
            showTimeDurationError = true
        )
    }
}
