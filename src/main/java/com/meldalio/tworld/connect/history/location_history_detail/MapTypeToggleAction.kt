/*
 * Acts as a click handler that flips the map between normal and satellite, writes the new type
 * into the shared MapProperties reference, and then sends the view model a map-type change and an
 * analytics event.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import kotlin.jvm.internal.Ref
import kotlin.collections.mapOf

class MapTypeToggleAction(
    private val uiState: LocationHistoryMapUIState,
    private val mapProperties: Ref.ObjectRef<MapProperties>,
    private val viewModel: LocationHistoryDetailViewModel
) : () -> Unit {
    override fun invoke() {
        // The current type is read from uiState, so any type other than NORMAL, such as terrain or
        // hybrid, switches to NORMAL.
        val mapType = if (uiState.mapType == MapType.NORMAL) {
            MapType.SATELLITE
        } else {
            MapType.NORMAL
        }
        mapProperties.element = mapProperties.element.copy(
            mapType = mapType
        )
        viewModel.onEvent(
            LocationHistoryEvents.OnMapTypeChanged(mapType)
        )

        viewModel.onEvent(
            LocationHistoryEvents.OnAnalyticsEvent(
                "Map",
                "User Location History Map",
                "Button Click",
                mapOf("click_to_action" to "1"),
                "Location History"
            )
        )
    }
}
