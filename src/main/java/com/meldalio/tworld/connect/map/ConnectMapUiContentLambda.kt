/*
 * Draws the Connect map's markers and triggers camera moves for the current selection, wrapping
 * the composable content in a class so that its dependencies are captured once. invoke first draws
 * the user's own marker when a current position exists. It then picks one branch, checked in this
 * order: a selected store, a selected group's members, a single selected member or device, an HSI
 * detail sheet's store at the index it holds, or the default of filtered stores plus all dashboard
 * members. Earlier branches win, so a store selection hides member markers even if member flags
 * are also set.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.maps.android.compose.CameraPositionState
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConnectMapUiContentLambda(
    thisWith: ConnectMapUIState,
    uiState: ConnectMapUIState,
    routerIllustrationsUtility: RouterIllustrationsUtility,
    viewModel: ConnectMapViewModel,
    handleAction: (ConnectMapEvents) -> Unit,
    colours: TWColours,
    coroutineScope: CoroutineScope,
    cameraPositionState: CameraPositionState
) {
    private val thisWith: ConnectMapUIState = thisWith
    private val uiState: ConnectMapUIState = uiState
    private val routerIllustrationsUtility: RouterIllustrationsUtility = routerIllustrationsUtility
    private val viewModel: ConnectMapViewModel = viewModel
    private val handleAction: (ConnectMapEvents) -> Unit = handleAction
    private val colours: TWColours = colours
    private val coroutineScope: CoroutineScope = coroutineScope
    private val cameraPositionState: CameraPositionState = cameraPositionState

    @Composable
    operator fun invoke() {
        thisWith.currentLatLng?.let {
            CurrentLocationMarker(
                uiState.userProfile?.avatarUrl,
                uiState,
                thisWith.currentUserContactBitmap
            )
            // This check runs on every recomposition in which isCenterMe is true, and each such
            // pass launches a fresh CenterMeCoroutine because the launch is not keyed like a
            // LaunchedEffect.
            if (uiState.isCenterMe) {
                coroutineScope.launch(block = CenterMeCoroutine(uiState, cameraPositionState))
            }
        }
        // Both the flag and a non-null store are required, and a set flag with no store falls
        // through to the later branches.
        if (thisWith.isStoreSelected && thisWith.selectedBusinessStore != null) {
            ConditionalMarker(
                thisWith.selectedBusinessStore,
                uiState,
                AlwaysTrueMarkerClickListener,
                routerIllustrationsUtility = routerIllustrationsUtility
            )
        } else if (thisWith.isGroupSelected) {
            // Only the selected group's members are drawn in this case, and no stores are shown.
            thisWith.getSelectedGroupMembers().forEach { member ->
                ConnectMarker(member, GroupMemberMarkerClickListener(handleAction, member), thisWith)
            }
        } else if (thisWith.isMemberSelected || thisWith.isWatchSelected || thisWith.isNBLSelected || thisWith.isTrackerSelected || thisWith.isDriveSelected) {
            if (thisWith.isWatchSelected) {
                // Keyed on Unit, the event fires once when this branch enters composition rather
                // than on each recomposition, and it fires again if the branch is left and
                // re-entered.
                LaunchedEffect(Unit) {
                    viewModel.trackConnectEvent(
                        "Child Detailed View",
                        "Child Detail View Screen",
                        "Screen",
                        "Refresh",
                        "Child Detail View",
                        "Kids",
                        2,
                        pageView = "1"
                    )
                }
            }
            // The polyline and camera follow apply only to a watch whose current device is live
            // tracking, while other watches, trackers and drives take the else path.
            if (thisWith.isWatchSelected && thisWith.selectedDashboardListWatch != null && thisWith.selectedDashboardListWatch!!.currentDevice != null && thisWith.selectedDashboardListWatch!!.currentDevice!!.isLiveTracking) {
                HandleLiveTrackingPolyline(
                    uiState,
                    handleAction,
                    thisWith.selectedDashboardListWatch,
                    colours
                )
                // The flag works as a one-shot trigger: the zoom is launched and the flag cleared
                // in the same pass, so later recompositions leave the camera alone until the flag
                // is set again. The flag is cleared even when the watch has no location.
                if (thisWith.moveCameraForLiveTracking) {
                    thisWith.selectedDashboardListWatch
                        ?.currentDevice?.latestSensors?.location
                        ?.latLng?.let {
                            coroutineScope.launch { zoomToLatLng(cameraPositionState, it) }
                        }
                    thisWith.moveCameraForLiveTracking = false
                }
            } else {
                if (thisWith.isTrackerSelected) {
                    (thisWith.selectedDashboardListTracker
                        ?.currentDevice?.latestSensors?.location
                        ?.latLng?.let {
                            // Keyed on the location, so the camera zooms again whenever the
                            // tracker reports a different position.
                            LaunchedEffect(it) { zoomToLatLng(cameraPositionState, it) }
                        })
                } else {
                    if (thisWith.isDriveSelected) {
                        thisWith.selectedDashboardListDrive
                            ?.latLng?.let {
                                // Same keying as for trackers, so a new drive position triggers a
                                // new zoom.
                                LaunchedEffect(it) { zoomToLatLng(cameraPositionState, it) }
                            }
                    }
                }
            }
            // Every case in this branch ends by drawing the single selected item's marker, after
            // any polyline or zoom.
            ConnectMarker(thisWith.selectedDashboardListItem, ConnectMapMarkerClick(thisWith, handleAction, viewModel), thisWith)
        } else if (thisWith.isHSIDetailBSVisible.first && thisWith.isHSIDetailBSVisible.second != -1) {
            // The same index is applied to both the THINGS stores and userRouters, so the two
            // lists have to match by position. An index past the end of the store list throws.
            val itemIndex = thisWith.isHSIDetailBSVisible.second
            val matchingStores =
                thisWith.groupStoresByType()[MapStoreFilters.THINGS.key]
            // When there are no THINGS stores, this branch draws nothing.
            if (!matchingStores.isNullOrEmpty()) {
                ConditionalMarker(
                    matchingStores[itemIndex], uiState,
                    ConnectMapHsiMarkerClick(handleAction, thisWith),
                    thisWith.userRouters?.get(itemIndex),
                    routerIllustrationsUtility
                )
            }
        } else {
            // Example: a tab holding one PLACES store and one THINGS store shows only the PLACES
            // store when GPS is on and permission is granted. If either is off, both are dropped,
            // along with any store whose type text contains the fixed brand string.
            val filteredList = if (thisWith.isGpsEnabled && thisWith.locationPermissionGranted) {
                // Filter out places with business_type "THINGS"
                thisWith.getStoresForSelectedTab()?.filter {
                    it.business_type_text != MapStoreFilters.THINGS.key
                }
            } else {
                // Filter out "PLACES", "THINGS" and any business_type containing "T-Mobile"
                thisWith.getStoresForSelectedTab()?.filter {
                    it.business_type_text != MapStoreFilters.PLACES.key &&
                            !it.business_type_text.contains(
                                "T-Mobile",
                                ignoreCase = true
                            ) &&
                            it.business_type_text != MapStoreFilters.THINGS.key
                }
            }

            // The index counts positions in the filtered list, so both tint and the click handler
            // see the filtered order rather than the tab's full list.
            filteredList?.forEachIndexed { index, store ->
                ConditionalMarker(
                    store,
                    uiState,
                    ConnectMapStoreMarkerClick(store, handleAction, index, viewModel),
                    routerIllustrationsUtility = routerIllustrationsUtility,
                    tint = index
                )
            }
            // Render group family members
            thisWith.getDashboardMembers().forEach { member ->
                ConnectMarker(member, GroupMemberMarkerClickListener(handleAction, member), thisWith)
            }
        }
    }
}
