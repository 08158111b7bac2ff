/*
 * Replaces the screen state's radius with the value given at construction and keeps every other
 * field as it was.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

class RadiusUpdateReducer(private val radius: Double) : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {

    override fun invoke(screenState: AddVirtualBoundaryRadiusScreenState): AddVirtualBoundaryRadiusScreenState {
        return screenState.copy(
            radius = radius
        )
    }
}
