/*
 * Chooses a map camera target from the current selection and animates to it, and clears two
 * centering flags when the user moves the map. moveCameraToSelection builds one CameraUpdate in a
 * background coroutine by testing, in order, a selected store, a selected member, watch or NBL
 * entry, a selected group, a tab other than all, and finally the all tab. It then waits and
 * animates on the main thread. resetCenterFlags changes its flags only for camera moves started by
 * a gesture.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ln

/**
 * Move camera to show user location + selected store/member, or fit all locations.
 *
 * Reads [locationState] for the user's current lat/lng and [uiState] for the
 * selection.
 */
internal fun CoroutineScope.moveCameraToSelection(
    locationState: ConnectMapUIState,
    uiState: ConnectMapUIState,
    cameraPositionState: CameraPositionState
) {
    // Without a current user location nothing is launched, even when a store or member is
    // selected.
    val currentLatLng = locationState.currentLatLng ?: return
    launch(Dispatchers.IO) {
        val storeLatLng = uiState.selectedBusinessStore
        val memberLatLng = uiState.selectedDashboardListItem
        val bounds: CameraUpdate
        // The branch order sets priority: a selected store wins over a selected member, which wins
        // over a selected group.
        if (uiState.isStoreSelected && storeLatLng != null) {
            bounds =
                CameraUpdateFactory.newLatLngZoom(storeLatLng.getLatLng(), 16f)
        } else if ((uiState.isMemberSelected || uiState.isWatchSelected || uiState.isNBLSelected) && memberLatLng != null) {
            // A radius above the minimum zooms out, e.g. minimumRadius 50 with radius 200 gives
            // 14, while a null radius counts as 0 and gives 16.
            val fitZoom = if (memberLatLng.minimumRadius < (memberLatLng.radius ?: 0)) 14f else 16f
            bounds =
                CameraUpdateFactory.newLatLngZoom(memberLatLng.latLng, fitZoom)
        } else if (uiState.isGroupSelected) {
            val boundsBuilder = LatLngBounds.builder()
            uiState.getSelectedGroupMembers().forEach {
                boundsBuilder.include(it.latLng)
            }
            bounds = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 60)

        } else if (uiState.selectedTab != MapStoreFilters.ALL.key) {
            // With GPS on and permission granted only things are dropped; otherwise places and
            // entries whose type matches one named business type, ignoring case, are dropped as
            // well.
            val listOfTabStores =
                if (uiState.isGpsEnabled && uiState.locationPermissionGranted) {
                    uiState.getStoresForSelectedTab()?.filter { it.business_type_text != MapStoreFilters.THINGS.key }
                } else {
                    uiState.getStoresForSelectedTab()?.filter {
                        it.business_type_text != MapStoreFilters.PLACES.key &&
                            !it.business_type_text.equals("T-Mobile", ignoreCase = true) &&
                            it.business_type_text != MapStoreFilters.THINGS.key
                    }
                }
            // The fallback zoom is 16 - log2(5000 / 500) = 16 - 3.32 ≈ 12.68, centred on the user.
            if (listOfTabStores.isNullOrEmpty() && uiState.getDashboardMembers().isEmpty()) {
                //show the user location, If there is no stores as well as connected devices available
                bounds = CameraUpdateFactory.newLatLngZoom(
                    currentLatLng,
                    (16 - ln(5000.0 / 500) / ln(2.0)).toFloat()
                )
            } else {
                val boundsBuilder = LatLngBounds.builder()
                listOfTabStores?.forEach {
                    boundsBuilder.include(it.getLatLng())
                }
                // Null members are skipped here, so they add no points to the bounds.
                uiState.getDashboardMembers().forEach {
                    if (it != null) {
                        boundsBuilder.include(it.latLng)
                    }
                }
                bounds = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 60)
            }
        } else {
            val listOfDevices = uiState.getDashboardMembers()
            val listOfAllStores =
                uiState.getStoresForSelectedTab()?.filter { it.business_type_text != MapStoreFilters.THINGS.key }
            // Devices at (0.0, 0.0) count as having no position, so the user location is shown
            // when no stores remain and no device has a non-zero position.
            if (listOfAllStores.isNullOrEmpty() && listOfDevices.none { it.latLng != LatLng(0.0, 0.0) }) {
                //show the user location, If there is no stores
                bounds = CameraUpdateFactory.newLatLngZoom(
                    currentLatLng,
                    (16 - ln(5000.0 / 500) / ln(2.0)).toFloat()
                )
            } else {
                // Only devices with a non-zero position and the remaining stores go into the
                // bounds, which use a 100-pixel padding instead of 60.
                val boundsBuilder = LatLngBounds.builder()
                listOfDevices.forEach {
                    if (it.latLng != LatLng(0.0, 0.0)) {
                        boundsBuilder.include(it.latLng)
                    }
                }
                listOfAllStores?.forEach {
                    boundsBuilder.include(it.getLatLng())
                }
                bounds = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100)
            }
        }
        // The half-second delay runs before the 1000 ms animation, which is switched to the main
        // thread.
        delay(500L)
        withContext(Dispatchers.Main) {
            cameraPositionState.animate(
                bounds,
                1000
            ) // ms for smooth movement
        }
    }
}

/**
 * Suspend function linked to [CameraPositionState].
 *
 * Flags flip only on user gestures; programmatic animations (triggered by our code) must not cancel the toggle.
 */
internal suspend fun resetCenterFlags(cameraPositionState: CameraPositionState,
                                      isCarCentered: MutableState<Boolean>,
                                      isCenterMe: MutableState<Boolean>) {
    // Moves from animate calls such as the one above do not report a gesture reason, so they leave
    // both flags as they are.
    if (cameraPositionState.isMoving && cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
        isCarCentered.value = false
        isCenterMe.value = false
    }
}
