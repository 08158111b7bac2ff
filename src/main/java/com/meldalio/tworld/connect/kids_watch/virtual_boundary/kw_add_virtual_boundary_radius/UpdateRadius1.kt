/*
 * State reducer that stores the radius given at construction into a copy of the screen state and
 * keeps every other field.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/**
Add Virtual Boundary Screen - View Model State Function
 */
internal class UpdateRadius1(
    private val radius: Double,
) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    override fun invoke(state: KwAddVirtualBoundaryRadiusScreenState): KwAddVirtualBoundaryRadiusScreenState {
        return state.copy(radius = radius)
    }
}
