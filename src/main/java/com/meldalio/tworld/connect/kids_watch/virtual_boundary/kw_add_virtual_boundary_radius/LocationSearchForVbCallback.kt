/*
 * Handles an autocomplete response for a known address by picking its first prediction without
 * user input. It sends OnLocationSelected with the map and that prediction to the view model, then
 * logs all predictions.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

import timber.log.Timber

class LocationSearchForVbCallback(
    private val address: String,
    private val map: GoogleMap,
    private val model: KwAddVirtualBoundaryRadiusViewModel
) : (FindAutocompletePredictionsResponse) -> Unit {

    override fun invoke(response: FindAutocompletePredictionsResponse) {
        if (address.isNotEmpty()) {
            val firstPrediction = response.autocompletePredictions.firstOrNull()
            // With no predictions no selection event is sent, so the screen stays as it was.
            if (firstPrediction != null) {
                model.onEvent(KwAddVirtualBoundaryRadiusEvent.OnLocationSelected(map, firstPrediction))
            }
        }
        Timber.d(response.autocompletePredictions.toString())
    }
}
