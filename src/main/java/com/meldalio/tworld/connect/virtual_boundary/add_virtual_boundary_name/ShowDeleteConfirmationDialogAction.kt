/*
 * Click action that only asks the view model to show the delete confirmation dialog.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import kotlin.jvm.functions.Function0

class ShowDeleteConfirmationDialogAction(
    private val viewModel: AddVirtualBoundaryNameViewModel,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.showDeleteConfirmationAlertDialog()
    }
}
