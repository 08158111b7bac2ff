/*
 * Handles a tap on the location button. Without location permission it only requests location.
 * With permission it centres on the user through centerMe and then logs one analytics event. The
 * event depends on the selection, checked in this order: watch or NBL, then member, then the HSI
 * detail sheet, then drive, then the fallback. Only the drive branch changes the centring flags:
 * it sets isCenterMe to true and isCarCentered to false, the reverse of CenterMeAction.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.CameraPositionState
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import kotlinx.coroutines.CoroutineScope

internal class LocationFabClickAction(
    private val state: ConnectMapUIState,
    private val coroutineScope: CoroutineScope,
    private val cameraPositionState: CameraPositionState,
    private val viewModel: ConnectMapViewModel,
    private val uiState: ConnectMapUIState,
    private val isCenterMe: MutableState<Boolean>,
    private val isCarCentered: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (state.locationPermissionGranted) {
            // Centring happens before the selection checks, so the camera moves whatever event is
            // logged.
            centerMe(state, coroutineScope, cameraPositionState)
            if (state.isWatchSelected || state.isNBLSelected) {
                viewModel.trackConnectEvent(
                    "Child Detailed View",
                    "My Location In Detail Click",
                    "Button Click",
                    "My Location",
                    "Child Detail View",
                    "Kids",
                    2,
                    "click_to_action",
                )
            } else if (state.isMemberSelected) {
                // A member selection whose thingType is not the user-profile key logs no event at
                // all.
                if (state.selectedDashboardListItem?.thingType ==
                    DashboardCombinedTypes.USER_PROFILE.key
                ) {
                    viewModel.trackConnectEvent(
                        "Connect",
                        "Phone User Navigation Initiated",
                        "Button Click",
                        "Navigation",
                        "Phone User Detailed View",
                    )
                }
            } else {
                // All three conditions must hold. For example, Pair(true, 0) with one router logs
                // the HSI event, while Pair(true, -1) falls through to the drive check.
                if (uiState.isHSIDetailBSVisible.first &&
                    uiState.isHSIDetailBSVisible.second > -1 &&
                    !uiState.userRouters.isNullOrEmpty()
                ) {
                    viewModel.trackConnectEvent(
                        "Connect",
                        "HSI Navigation Initiated",
                        "Button Click",
                        "Navigation",
                        "HSI Detailed View",
                    )
                } else if (state.isDriveSelected) {
                    // Marks the user as the centred target so the car is no longer treated as
                    // centred.
                    isCenterMe.value = true
                    isCarCentered.value = false
                    viewModel.trackConnectEvent(
                        "Connect",
                        "Navigation Initiated",
                        "Button Click",
                        "LogIn",
                        "Connect",
                    )
                } else {
                    // This is the same event as the drive branch, but the centring flags are left
                    // unchanged.
                    viewModel.trackConnectEvent(
                        "Connect",
                        "Navigation Initiated",
                        "Button Click",
                        "LogIn",
                        "Connect",
                    )
                }
            }
        } else {
            // No camera move happens on this path; only the request event is sent.
            viewModel.onEvent(ConnectMapEvents.OnRequestLocation)
        }
    }
}
