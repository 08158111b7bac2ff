/*
 * Function object that, when invoked, asks the view model to show the cancel confirmation dialog.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen


internal class TrackerCustomTitleAppBarCancelAction(private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showCancelConfirmationAlertDialog()
    }
}
