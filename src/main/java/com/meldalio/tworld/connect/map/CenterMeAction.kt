/*
 * Re-centres the map camera when the centre control fires. If a watch, NBL, tracker or drive item
 * is selected, the camera animates to that item's coordinates and an analytics event is logged.
 * Otherwise the camera frames the dashboard members and stores. Camera moves run in coroutines
 * launched on coroutineScope, so invoke returns before any movement ends.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.CameraPositionState
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CenterMeAction(
    private val uiState: ConnectMapUIState,
    private val state: ConnectMapUIState,
    private val viewModel: ConnectMapViewModel,
    private val coroutineScope: CoroutineScope,
    private val cameraPositionState: CameraPositionState,
    private val isCarCentered: MutableState<Boolean>,
    private val isCenterMe: MutableState<Boolean>,
    private val dashboardList: List<ConnectDashboard.GroupMember>?,
    private val storeList: List<ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore>?,
) : () -> Unit {
    override fun invoke() {
        // Cleared on every call, before any branch is chosen.
        uiState.isCenterMe = false
        if (state.isWatchSelected || state.isNBLSelected ||
            state.isTrackerSelected || state.isDriveSelected
        ) {
            // If there is no selected item, or it has no latLng, the camera stays put and the
            // drive flags are left alone, but the analytics event below still fires.
            state.selectedDashboardListItem?.latLng?.also {
                coroutineScope.launch {
                    cameraPositionState.animateCameraTo(it)
                }
                // For a drive selection the car becomes the centred target, the reverse of what
                // LocationFabClickAction sets for drive.
                if (state.isDriveSelected) {
                    isCarCentered.value = true
                    isCenterMe.value = false
                }
            }
            // Only a watch selection logs the eight-argument event; NBL, tracker and drive
            // selections log the shorter profile-icon event.
            if (state.isWatchSelected) {
                viewModel.trackConnectEvent(
                    "Child Detailed View",
                    "Group Location In Detail Click",
                    "Button Click",
                    "Group Location",
                    "Child Detail View",
                    "Kids",
                    2,
                    "click_to_action",
                )
            } else {
                viewModel.trackConnectEvent(
                    "Connect",
                    "Map Profile Icon",
                    "Button Click",
                    "Profile",
                    "Child Detailed View",
                )
            }
        } else {
            // With no item type selected, both lists are passed as they are, even if null.
            coroutineScope.launch {
                cameraPositionState.moveCameraToDashboard(dashboardList, storeList)
            }
        }
    }
}
