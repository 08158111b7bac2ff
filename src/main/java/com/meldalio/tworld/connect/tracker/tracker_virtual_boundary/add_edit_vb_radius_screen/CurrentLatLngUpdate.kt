/*
 * A state reducer that centres the map on the given latitude and longitude at zoom 20 with zoom
 * animation on, then passes the copied state through reset.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.google.android.gms.maps.model.LatLng

internal class CurrentLatLngUpdate(
    private val latitude: Double,
    private val longitude: Double
) : (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    override fun invoke(
        it: TrackerAddVirtualBoundaryRadiusScreenState
    ): TrackerAddVirtualBoundaryRadiusScreenState {
        // reset runs on the copy after these three fields are set, so its result is what the
        // screen receives.
        return it.copy(
            currentLatLng = LatLng(latitude, longitude),
            cameraZoom = 20f,
            isZoomAnimationEnabled = true
        ).reset()
    }

}
