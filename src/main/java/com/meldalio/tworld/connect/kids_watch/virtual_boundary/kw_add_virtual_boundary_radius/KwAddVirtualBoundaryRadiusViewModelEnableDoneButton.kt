package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/**
 * Always sets isDoneButtonEnabled to false, whatever its current value; every other field of the
 * state is kept.
 */
internal object KwAddVirtualBoundaryRadiusViewModelEnableDoneButton : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    override fun invoke(state: KwAddVirtualBoundaryRadiusScreenState): KwAddVirtualBoundaryRadiusScreenState {
        return state.copy(
            isDoneButtonEnabled = false,
        )
    }
}
