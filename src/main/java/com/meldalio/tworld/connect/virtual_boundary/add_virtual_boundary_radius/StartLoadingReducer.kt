/*
 * Sets loading to true in a copy of the screen state, and StopLoadingReducer is the counterpart
 * that clears it.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

object StartLoadingReducer : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {
    override fun invoke(screenState: AddVirtualBoundaryRadiusScreenState): AddVirtualBoundaryRadiusScreenState {
        return screenState.copy(
            loading = true
        )
    }
}
