/*
 * Returns a copy of the screen state with showSearchView set to true, so the search view is shown;
 * other fields stay unchanged.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

object LocationSearchViewStateReducer : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {
    override fun invoke(screenState: AddVirtualBoundaryRadiusScreenState): AddVirtualBoundaryRadiusScreenState {
        return screenState.copy(
            showSearchView = true
        )
    }
}
