package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Updates the state to show or hide the changes dialog based on the provided event.
 *
 * @property event The event containing the updated state for showing/hiding the changes dialog.
 */
internal class OnEventChangesDialog(
    private val event: KwAddEditVirtualBoundaryNameEvent
) : (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        // The event must be UpdateShowChangesDialogState; another event type throws
        // ClassCastException. One handler both shows and hides the dialog, depending on the event
        // value.
        return state.copy(
            showSaveChangesDialog =
                (event as KwAddEditVirtualBoundaryNameEvent.UpdateShowChangesDialogState).showChangesDialog
        )
    }
}
