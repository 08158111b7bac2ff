/*
 * Marks the screen state as coming from edit by setting isFromEdit to true, and
 * UnpackArgBundleResetReducer sets it back to false.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

object UnpackArgBundleFromEditReducer : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {
    override fun invoke(screenState: AddVirtualBoundaryRadiusScreenState): AddVirtualBoundaryRadiusScreenState {
        return screenState.copy(
            isFromEdit = true
        )
    }

}
