package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Handles the geofence response event by hiding the loading indicator.
 *
 * @property event The event containing geofence response data.
 */
internal class OnEventGeofenceResponse(
    private val event: KwAddEditVirtualBoundaryNameEvent
) : (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        // This cast only checks the event type and throws ClassCastException on a mismatch; the
        // response data is never read.
        event as KwAddEditVirtualBoundaryNameEvent.GetGeofenceResponseData
        return state.copy(loading = false)
    }
}
