/*
 * Click handler that sends a center-me event to the supplied handler each time it runs.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

internal class CenterMeClick(
    private val handleAction: (AddVirtualBoundaryRadiusEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(AddVirtualBoundaryRadiusEvent.OnCenterMeClicked)
    }
}
