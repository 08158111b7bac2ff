/*
 * Click handler for Cancel that only asks the view model to show its cancel confirmation dialog.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

class CustomTitleAppBarCancelAction(
    val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
) : () -> Unit {
    override fun invoke() {

        viewModel.showCancelConfirmationAlertDialog()
    }
}
