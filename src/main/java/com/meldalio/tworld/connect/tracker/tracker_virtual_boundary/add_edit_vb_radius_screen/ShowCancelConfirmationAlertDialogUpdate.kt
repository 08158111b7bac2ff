/*
 * Each call returns a new reducer that turns on the cancel confirmation dialog.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal fun ShowCancelConfirmationAlertDialogUpdate() =
    fun (state: TrackerAddVirtualBoundaryRadiusScreenState) = state.copy(
        showCancelAlertDialog = true
    )
