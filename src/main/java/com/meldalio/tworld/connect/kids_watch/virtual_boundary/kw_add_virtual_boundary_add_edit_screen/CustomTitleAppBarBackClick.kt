/*
 * Handles the back action of the add and edit boundary screen. It first sends an analytics event,
 * but only when adding a boundary. It then either asks for the unsaved-changes dialog or sends a
 * back-press event with the activity.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.activity.ComponentActivity

internal class CustomTitleAppBarBackClick(
    private val uiState: KwAddEditVirtualBoundaryNameScreenState,
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel,
    private val activity: ComponentActivity
) : () -> Unit {
    override fun invoke() {
        // The back-click event is sent only on the add path. It goes out before any navigation
        // event below.
        if (!uiState.isFromEdit) {
            viewModel.onEvent(
                KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent(
                    "Add New Boundary Back Click",
                    "Button Click",
                    "Back Button",
                    "Add New Boundary",
                    hashMapOf(
                        "sub_section" to "Kids",
                        "click_to_action" to "1"
                    )
                )
            )
        }

        // Going back from edit mode while save is enabled opens the changes dialog instead of
        // leaving. Every other case, including add mode, goes straight back through the activity.
        if (uiState.isFromEdit && uiState.isSaveButtonEnabled) {
            viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.UpdateShowChangesDialogState())
        } else {
            viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnBackPressed(activity))
        }
    }
}
