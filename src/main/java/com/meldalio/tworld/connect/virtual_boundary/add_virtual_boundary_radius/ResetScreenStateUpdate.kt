package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

/**
 * An update that turns off the `isSearchEnabled` flag of
 * [AddVirtualBoundaryRadiusScreenState], leaving all other values unchanged.
 */
object ResetScreenStateUpdate :
    (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {

    /**
     * Applies the update to the current
     * [AddVirtualBoundaryRadiusScreenState].
     */
    override fun invoke(
        state: AddVirtualBoundaryRadiusScreenState
    ): AddVirtualBoundaryRadiusScreenState {

        // Only isSearchEnabled changes. The search text, results and showSearchView stay as they
        // are.
        return state.copy(
            isSearchEnabled = false,
        )
    }
}
