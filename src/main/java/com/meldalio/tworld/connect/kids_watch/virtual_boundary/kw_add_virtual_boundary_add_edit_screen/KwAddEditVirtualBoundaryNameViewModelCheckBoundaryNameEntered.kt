package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * State reducer that only sets showRequiredBoundaryNameError to true; every other field is copied unchanged.
 */
internal data object KwAddEditVirtualBoundaryNameViewModelCheckBoundaryNameEntered :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        return state.copy(
            showRequiredBoundaryNameError = true
        )
    }
}
