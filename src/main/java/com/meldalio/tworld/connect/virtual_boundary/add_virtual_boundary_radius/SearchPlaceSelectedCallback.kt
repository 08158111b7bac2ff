/*
 * Handles a fetched autocomplete place by recording it on the view model and applying
 * SearchPlaceSelectedUpdate, then restoring the earlier radius when needed and enabling the done
 * button.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FetchPlaceResponse

class SearchPlaceSelectedCallback(
    private val prediction: AutocompletePrediction,
    private val model: AddVirtualBoundaryRadiusViewModel,
    private val map: GoogleMap
) : (FetchPlaceResponse) -> Unit {
    override fun invoke(response: FetchPlaceResponse) {
        // A place without a location is ignored, so nothing is recorded and this call does not
        // enable the done button.
        response.place.location?.also {
            // The name and address fall back to the prediction's primary and secondary text when
            // the fetched place lacks them.
            val locationName = response.place.displayName ?: prediction.getPrimaryText(null).toString()
            val locationAddress = response.place.formattedAddress ?: prediction.getSecondaryText(null).toString()
            // The radius is read before the state update so that it can be compared with the value
            // read after the update.
            val existingRadius = model.computeRadius(map)
            AddVirtualBoundaryRadiusViewModel.updatePlaceData(model, it, 0.0, map.cameraPosition.zoom.toDouble(), locationAddress, locationName)

            model.updateState(SearchPlaceSelectedUpdate(locationName, map, it))

            // Keep the previous radius if moving to the new place changed it noticeably
            val newRadius = model.computeRadius(map)
            if (Math.abs(existingRadius - newRadius) > 1.5) {
                model.moveCameraToRadius(map, existingRadius)
            }
            model.enableDoneButton()
        }
    }
}
