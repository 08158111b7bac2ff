/*
 * Creates a fresh map camera state for showing one trip. The camera centres on the trip's first
 * coordinate, or on defaultLocation when that coordinate is missing. The zoom depends on how many
 * coordinates the trip has.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryData

class TripCameraPositionStateFactory(
    private val locationHistoryDataTrip: TrackerLocationHistoryData,
    private val defaultLocation: LatLng,
    private val viewModel: TrackerLocationHistoryViewModel
) : () -> CameraPositionState {

    override fun invoke(): CameraPositionState {

        // Each invoke returns a new CameraPositionState, so camera moves made on an earlier
        // instance do not carry over.
        return CameraPositionState().apply {
            position =
                CameraPosition.fromLatLngZoom(
                    (locationHistoryDataTrip.tripCoordinates?.firstOrNull()?.latLng
                        ?: defaultLocation),
                    // Short trips are shown closer; no coordinates falls back to the wider zoom
                    if (locationHistoryDataTrip.tripCoordinates?.let { it.size <= 10 } == true) 17f else 15f
                )
        }

    }

}
