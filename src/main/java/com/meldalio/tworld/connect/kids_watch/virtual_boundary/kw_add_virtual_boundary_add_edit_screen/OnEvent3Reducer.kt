/*
 * Hides the delete confirmation dialog by clearing the flag that ShowDeleteConfirmationReducer
 * sets to true.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal data object OnEvent3Reducer :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
        state.copy(showDeleteConfirmationDialog = false)
}
