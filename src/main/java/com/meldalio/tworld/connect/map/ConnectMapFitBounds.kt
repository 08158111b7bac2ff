package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

/**
 * Frames all located members and all given stores with 100 px padding.
 */
internal suspend fun fitBoundsToMarkers(
    cameraPositionState: CameraPositionState,
    dashboardList: List<ConnectDashboard.GroupMember>,
    storeList: List<ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore>?
) {

    val boundsBuilder = LatLngBounds.Builder()
    var hasPoint = false


    // Members at (0.0, 0.0) are treated as having no location and left out. Stores are always
    // included.
    dashboardList.forEach { member ->
        if (member.latLng != LatLng(0.0, 0.0)) {
            boundsBuilder.include(member.latLng)
            hasPoint = true
        }
    }

    storeList?.forEach { store ->
        boundsBuilder.include(store.getLatLng())
        hasPoint = true
    }


    // build() throws when no point was included, such as when there are no stores and every member
    // is at (0.0, 0.0), so the camera is left as it is in that case.
    if (!hasPoint) return
    val bounds = boundsBuilder.build()

    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100)


    cameraPositionState.animate(cameraUpdate, durationMs = 1000)

}
