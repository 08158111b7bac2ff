package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Same effect as the first duration reducer: sets showTimeDurationError to true and keeps the
 * rest.
 */
internal data object KwAddEditVirtualBoundaryNameViewModelCheckVBActiveTimeDuration2 :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        return state.copy(
            showTimeDurationError = true
        )
    }
}
