package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

/**
 * An update that turns off the `isSearchEnabled` flag inside
 * [AddVirtualBoundaryRadiusScreenState], leaving all other values unchanged.
 */
object ClearScreenStateUpdate
    : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {

    /**
     * Applies the update to the
     * [AddVirtualBoundaryRadiusScreenState].
     */
    override fun invoke(
        state: AddVirtualBoundaryRadiusScreenState
    ): AddVirtualBoundaryRadiusScreenState {

        // Only isSearchEnabled is cleared. The search text, results and showSearchView are kept.
        return state.copy(
            isSearchEnabled = false
        )
    }
}
