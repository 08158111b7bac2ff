package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

/**
 * A function type that updates the map type in the provided screen state.
 *
 */
class MapTypeChangedUpdate(
    private val event: TrackerAddVirtualBoundaryRadiusEvent,
) : (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    /**
     * The event must be OnMapTypeChanged, or the cast throws.
     */
    override fun invoke(current: TrackerAddVirtualBoundaryRadiusScreenState) =
        current.copy(mapType = (event as TrackerAddVirtualBoundaryRadiusEvent.OnMapTypeChanged).mapType)
}
