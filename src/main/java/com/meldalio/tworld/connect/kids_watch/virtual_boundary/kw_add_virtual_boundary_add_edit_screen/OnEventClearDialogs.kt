package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Dismisses the remove place confirmation.
 */
internal object OnEventClearDialogs : (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        // Only showDeleteConfirmationDialog is reset; showSaveChangesDialog keeps its current value.
        return state.copy(showDeleteConfirmationDialog = false)
    }
}
