/*
 * Receives the device's current latitude and longitude from the location helper. When the screen
 * was entered from the add flow and the view model has no vbData yet, it seeds vbData with a
 * circular geofence of radius 300.0 centred on that point, using the device id from the saved
 * state. It then moves the map to the point and ends the loading that StartLocationCoroutine
 * began.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Shape

internal class CurrentLocationCallback(
    private val enterFrom: String,
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel
) :
    (Double, Double) -> Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        // Any other entry, or existing vbData, is left untouched, so only a fresh add gets the
        // default boundary.
        if (enterFrom == "TRACKER_ADD_VB") {
            if (viewModel.vbData == null) {

                val deviceId = viewModel.savedStateHandle.get<String>("device_id")
                val savedDeviceId =viewModel.savedStateHandle.get<String>("device_id")

                // A missing device id is stored as an empty string.
                viewModel.vbData = TrackerVBData(
                    "",
                    savedDeviceId ?: "",
                    null,
                    null,
                    null,
                    LatLng(latitude, longitude),
                    300.0,
                    20.0,
                    false,
                    null,
                    false,
                    null,
                    GeofenceData(
                        null,
                        Coordinate(
                            longitude = longitude,
                            latitude = latitude
                        ),
                        300.0,
                        Shape.CIRCLE

                    )
                )

            }
        }
        // Both updates run whichever branch was taken above, so loading is always cleared.
        viewModel.updateState(CurrentLatLngUpdate(latitude, longitude))
        viewModel.updateState(StopLoadingUpdate)
    }
}
