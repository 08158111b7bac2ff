/*
 * Toggles the map between normal and satellite. It derives the next type from state.mapType and
 * writes it into the mapProperties state that the map renders from. It then sends the same type in
 * OnMapTypeChanged and logs one analytics event. The event is chosen in this order: watch, NBL,
 * member, HSI detail sheet, then the fallback.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes

internal class MapTypeToggleAction(
    private val state: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val viewModel: ConnectMapViewModel,
    private val uiState: ConnectMapUIState,
    private val mapProperties: MutableState<MapProperties>,
) : () -> Unit {
    override fun invoke() {
        // Only NORMAL leads to SATELLITE; any other current type, such as HYBRID or TERRAIN, goes
        // to NORMAL.
        val type = if (state.mapType == MapType.NORMAL) {
            MapType.SATELLITE
        } else {
            MapType.NORMAL
        }
        // copy keeps every other MapProperties field, so only the map type changes.
        mapProperties.value = mapProperties.value.copy(
            mapType = type,
        )
        // The event carries the same value just written to mapProperties.
        handleAction(ConnectMapEvents.OnMapTypeChanged(type))
        if (state.isWatchSelected || state.isNBLSelected) {
            // Watch gets the eight-argument detail event; NBL gets the kids switch event.
            if (state.isWatchSelected) {
                viewModel.trackConnectEvent(
                    "Child Detailed View",
                    "Map Type In Detail Click",
                    "Button Click",
                    "Map Type",
                    "Child Detail View",
                    "Kids",
                    2,
                    "click_to_action",
                )
            } else {
                viewModel.trackConnectEvent(
                    "Connect",
                    "Kids Satellite/Map View Switched",
                    "Button Click",
                    "Map View",
                    "Child Detailed View",
                )
            }
        } else if (state.isMemberSelected) {
            // A member selection that is not a user profile logs nothing.
            if (state.selectedDashboardListItem?.thingType ==
                DashboardCombinedTypes.USER_PROFILE.key
            ) {
                viewModel.trackConnectEvent(
                    "Connect",
                    "Phone User Satellite/Map View Switched",
                    "Button Click",
                    "Map View",
                    "Phone User Detailed View",
                )
            }
        } else {
            // The condition is the same HSI test as in LocationFabClickAction: sheet flag true,
            // second value above -1, and at least one router.
            if (uiState.isHSIDetailBSVisible.first &&
                uiState.isHSIDetailBSVisible.second > -1 &&
                !uiState.userRouters.isNullOrEmpty()
            ) {
                viewModel.trackConnectEvent(
                    "Connect",
                    "HSI Satellite/Map View Switched",
                    "Button Click",
                    "Map View",
                    "HSI Detailed View",
                )
            } else {
                // There is no separate drive branch here, so drive and tracker selections log this
                // generic event.
                viewModel.trackConnectEvent(
                    "Connect",
                    "Satellite/Map View Switched",
                    "Button Click",
                    "LogIn",
                    "Connect",
                )
            }
        }
    }
}
