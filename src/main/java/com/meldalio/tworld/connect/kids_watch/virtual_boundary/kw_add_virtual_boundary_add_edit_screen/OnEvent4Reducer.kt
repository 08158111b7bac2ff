/*
 * Hides the cancel alert dialog by clearing the flag that ShowCancelConfirmationReducer sets to
 * true.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal data object OnEvent4Reducer :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
        state.copy(showCancelAlertDialog = false)
}
