/*
 * A reducer that clears the loading flag and sets the boundary list to null. The copy keeps every
 * other state field unchanged.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

internal object KwAddVirtualBoundaryRadiusViewModelGetAllKidsWatchVirtualBoundaryListClearState5 : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    override fun invoke(state: KwAddVirtualBoundaryRadiusScreenState): KwAddVirtualBoundaryRadiusScreenState {
        return state.copy(
            loading = false,
            kwVirtualBoundariesList = null
        )
    }
}
