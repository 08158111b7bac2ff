/*
 * Exposes the view model's onEvent as a function value, handing each event to it unchanged.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

class OnEventReference(private val viewModel: AddVirtualBoundaryRadiusViewModel) :
    (AddVirtualBoundaryRadiusEvent) -> Unit {
    override fun invoke(event: AddVirtualBoundaryRadiusEvent) {
        viewModel.onEvent(event)
    }
}
