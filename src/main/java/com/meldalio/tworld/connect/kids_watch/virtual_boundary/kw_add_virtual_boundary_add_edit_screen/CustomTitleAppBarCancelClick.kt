/*
 * Handles the cancel action. It shows the view model's cancel confirmation dialog first, then
 * sends a cancel-click analytics event tagged with the Kids sub-section.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

private class CustomTitleAppBarCancelClick(
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showCancelConfirmationAlertDialog()
        viewModel.onEvent(
            KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent(
                "Add New Boundary Cancel Click",
                "Button Click",
                "Cancel",
                "Add New Boundary",
                hashMapOf(
                    "sub_section" to "Kids",
                    "click_to_action" to "1"
                )
            )
        )
    }
}
