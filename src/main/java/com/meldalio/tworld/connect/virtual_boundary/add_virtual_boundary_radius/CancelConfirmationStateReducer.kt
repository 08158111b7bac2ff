/*
 * Sets the flag that shows the cancel alert dialog and keeps every other field of the screen state
 * unchanged.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

object CancelConfirmationStateReducer : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {
    override fun invoke(screenState: AddVirtualBoundaryRadiusScreenState): AddVirtualBoundaryRadiusScreenState {
        return screenState.copy(
            showCancelAlertDialog = true
        )
    }
}
