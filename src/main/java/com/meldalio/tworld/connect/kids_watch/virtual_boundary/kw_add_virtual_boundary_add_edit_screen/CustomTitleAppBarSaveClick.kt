/*
 * Handles the save action. It runs the boundary-name and active-time validations first. Only when
 * the save flag is set does it send an analytics event, followed by the save event.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

private class CustomTitleAppBarSaveClick(
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel,
    private val uiState: KwAddEditVirtualBoundaryNameScreenState
) : () -> Unit {
    override fun invoke() {
        viewModel.validateBoundaryName()
        viewModel.validateActiveTimeDuration()
        // The flag is read from the uiState given when this object was built, not from any state
        // the validation calls may produce.
        if (uiState.isSaveButtonEnabled) {
            viewModel.onEvent(
                KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent(
                    "Edit Virtual Boundary Save Click",
                    "Button Click",
                    "Save",
                    "Edit Virtual Boundary",
                    hashMapOf(
                        "sub_section" to "Kids",
                        "click_to_action" to "1"
                    )
                )
            )
            // The analytics event above is always sent before this save event.
            viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnSaveButtonClicked())

        }
    }

}
