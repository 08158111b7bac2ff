/*
 * Clears isFromEdit in a copy of the screen state, the opposite of UnpackArgBundleFromEditReducer,
 * and leaves other fields unchanged.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

object UnpackArgBundleResetReducer : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {
    override fun invoke(screenState: AddVirtualBoundaryRadiusScreenState): AddVirtualBoundaryRadiusScreenState {
        return screenState.copy(
            isFromEdit = false
        )
    }
}
