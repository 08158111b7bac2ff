/*
 * Flips the map type on each tap, starting from the type held in the screen state given at
 * construction, then logs the click through the same handler.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.google.maps.android.compose.MapType

class MapTypeToggleLambda(
    private val uiState: KwAddVirtualBoundaryRadiusScreenState,
    private val handleAction: (KwAddVirtualBoundaryRadiusEvent) -> Unit
): () -> Unit {


    override fun invoke() {
        // NORMAL becomes SATELLITE; every other type, such as SATELLITE or HYBRID, falls back to
        // NORMAL.
        val newMapType = when (uiState.mapType) {
            MapType.NORMAL -> MapType.SATELLITE
            else -> MapType.NORMAL
        }
        handleAction(KwAddVirtualBoundaryRadiusEvent.OnMapTypeChanged(newMapType))
        handleAction(KwAddVirtualBoundaryRadiusEvent.onAnalyticsEvent("Add Place Button Click","Button Click","Map Toggle",
            hashMapOf("channel" to "Connect","sub_section" to "Kids","click_to_action" to "1","screen_name" to "Add Place")))
    }
}
