/*
 * State reducer that sets the permission flag by asking the view model's coreUtility each time it
 * is applied, so the flag shows the grant at that moment.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/**
Add Virtual Boundary Screen - View Model State Function
 */
internal class UpdateLocationPermissionGrantedFlag1(
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel
) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    override fun invoke(vmState: KwAddVirtualBoundaryRadiusScreenState): KwAddVirtualBoundaryRadiusScreenState {
        return vmState.copy(
            isLocationPermissionGranted = viewModel.coreUtility.isLocationPermissionGranted()
        )
    }
}
