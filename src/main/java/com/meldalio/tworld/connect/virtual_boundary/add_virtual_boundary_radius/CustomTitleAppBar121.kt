/*
 * Zero-argument callback whose only action is passing CancelConfirmationStateReducer to
 * viewModel.updateState.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

internal class CustomTitleAppBar121(
    private val viewModel: AddVirtualBoundaryRadiusViewModel
): Function0<Unit> {
    override fun invoke() {
        // Shows the cancel confirmation alert dialog
        viewModel.updateState(CancelConfirmationStateReducer)
    }
}
