/*
 * When location permission is granted, fetches the device's current position and shows the map
 * there at zoom 20. Without permission it does nothing. In ADD_NEW_PLACES mode, the first fix also
 * fills vbData with a default circular boundary of radius 300.0, and later fixes leave that
 * boundary unchanged.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Shape

internal suspend fun KwAddVirtualBoundaryRadiusViewModel.getCurrentLocation(enterFrom: String) {
    if (coreUtility.isLocationPermissionGranted()) {

        // update state
        updateState { startLoading(it) }

        locationHelper.get().getCurrentLocation { latitude, longitude ->
            val currentLocation = LatLng(latitude, longitude)

            if (enterFrom == "ADD_NEW_PLACES") {
                // On the first location fetch, store the current location in a new vbData
                if(vbData == null) {
                    // A missing device_id argument falls back to an empty string rather than
                    // failing.
                    val kwDeviceId = savedStateHandle.get<String>("device_id") ?: ""

                    val coordinate = Coordinate(latitude = latitude, longitude = longitude)
                    // The geofence point and the VBData latLng hold the same coordinate, and both
                    // radii are 300.0, so they start in agreement.
                    val geofenceData = GeofenceData(geometry = null, point = coordinate, radius = 300.0, shape = Shape.CIRCLE)
                    val newVbData = VBData(id = "", deviceId = kwDeviceId, name = null, placeName = null, address = null, latLng = currentLocation, radius = 300.0,
                        zoomLevel = 20.0, isEnabledForMember = false, edgeGeofenceDetectionConfig = null, isSilentMode = false, recurringSchedule = null, geofence = geofenceData, placeDescription = null)
                    vbData = newVbData
                }
            }

            // Update state
            updateState {
                it.copy(
                currentLatLng = currentLocation,
                cameraZoom = 20f,
                showGoogleMap = true
                ).reset()
            }

            // Loading stops only inside the callback, so if the callback never runs, loading stays
            // on.
            updateState { stopLoading(it) }
        }
    }
}
