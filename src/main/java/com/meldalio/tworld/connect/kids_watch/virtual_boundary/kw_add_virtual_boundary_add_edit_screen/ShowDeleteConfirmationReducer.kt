/*
 * Opens the delete confirmation dialog by setting its flag, which OnEvent3Reducer clears again.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal data object ShowDeleteConfirmationReducer :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
        state.copy(showDeleteConfirmationDialog = true)
}
