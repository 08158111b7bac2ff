/*
 * Receives a latitude and longitude as a callback and stores them as the view model's current map
 * position.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import com.google.android.gms.maps.model.LatLng

class GetLocationDataLambda(private val viewModel: LocationHistoryDetailViewModel) :
    (Double, Double) -> Unit {
    override fun invoke(lat: Double, lng: Double) {
        viewModel.updateState { it.copy(currentLatLng = LatLng(lat, lng)) }
    }

}
