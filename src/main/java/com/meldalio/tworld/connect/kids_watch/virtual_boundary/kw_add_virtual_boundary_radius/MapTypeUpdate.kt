package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.google.maps.android.compose.MapType

class MapTypeUpdate(private val mapType: MapType) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    override fun invoke(state: KwAddVirtualBoundaryRadiusScreenState): KwAddVirtualBoundaryRadiusScreenState {
        // Only mapType changes. Camera, search text and predictions stay as they are.
        return state.copy(mapType = mapType)
    }
}
