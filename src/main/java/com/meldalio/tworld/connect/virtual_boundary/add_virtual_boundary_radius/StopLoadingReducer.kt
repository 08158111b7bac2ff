/*
 * Sets loading to false in a copy of the screen state, undoing StartLoadingReducer and leaving the
 * other fields alone.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

object StopLoadingReducer : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {
    override fun invoke(screenState: AddVirtualBoundaryRadiusScreenState): AddVirtualBoundaryRadiusScreenState {
        return screenState.copy(
            loading = false
        )
    }
}
