package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Clears loading. This is the counterpart to StartLoadingReducer.
 */
internal object StopLoadingReducer :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
        state.copy(loading = false)
}
