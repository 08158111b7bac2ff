/*
 * Produces a state update that centers on the given position at zoom 20, sets shouldLoadSavedVb,
 * then applies reset(). A null position is stored as null.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.google.android.gms.maps.model.LatLng

class WatchLocationUpdate(private val latLng: LatLng?) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    override fun invoke(state: KwAddVirtualBoundaryRadiusScreenState): KwAddVirtualBoundaryRadiusScreenState {
        return state.copy(currentLatLng = latLng, cameraZoom = 20f, shouldLoadSavedVb = true).reset()
    }
}
