/*
 * Turns a next-button click into an OnNextButtonClicked event carrying googleMap, which is passed
 * even when null.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

class NextButtonHandler(
    private val viewModel: AddVirtualBoundaryRadiusViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(
            AddVirtualBoundaryRadiusEvent.OnNextButtonClicked(
                googleMap
            )
        )
    }
}
