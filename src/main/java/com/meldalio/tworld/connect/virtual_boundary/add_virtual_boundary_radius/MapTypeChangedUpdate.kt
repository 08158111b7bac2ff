package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

/**
 * An Update that modifies the map type inside
 * [AddVirtualBoundaryRadiusScreenState].
 *
 * This update is triggered when the map type is changed.
 */
class MapTypeChangedUpdate(
    private val event: AddVirtualBoundaryRadiusEvent
) : (AddVirtualBoundaryRadiusScreenState) -> AddVirtualBoundaryRadiusScreenState {

    /**
     * Applies the update logic to the current
     * [AddVirtualBoundaryRadiusScreenState].
     */
    override fun invoke(
        state: AddVirtualBoundaryRadiusScreenState
    ): AddVirtualBoundaryRadiusScreenState {

        // The event must be OnMapTypeChanged. Any other event throws ClassCastException when the
        // update runs, not when it is constructed.
        val mapType = (event as AddVirtualBoundaryRadiusEvent.OnMapTypeChanged).mapType

        // Only mapType changes.
        return state.copy(
            mapType = mapType
        )
    }
}
