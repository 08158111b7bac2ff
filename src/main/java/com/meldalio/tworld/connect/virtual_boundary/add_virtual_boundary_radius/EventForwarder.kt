/*
 * Adapts the view model's onEvent into a plain function value, passing each screen event through
 * unchanged.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

class EventForwarder(
    private val viewModel: AddVirtualBoundaryRadiusViewModel
) : (AddVirtualBoundaryRadiusEvent) -> Unit {
    override fun invoke(event: AddVirtualBoundaryRadiusEvent) {
        viewModel.onEvent(event)
    }
}
