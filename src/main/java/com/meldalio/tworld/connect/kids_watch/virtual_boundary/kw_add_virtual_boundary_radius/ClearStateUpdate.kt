package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

object ClearStateUpdate : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    override fun invoke(state: KwAddVirtualBoundaryRadiusScreenState): KwAddVirtualBoundaryRadiusScreenState {
        // Only showCancelAlertDialog changes. Every other field stays as it is.
        return state.copy(showCancelAlertDialog = false)
    }
}
