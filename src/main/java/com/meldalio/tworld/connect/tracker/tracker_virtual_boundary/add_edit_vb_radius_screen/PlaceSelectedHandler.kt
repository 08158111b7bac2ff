package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import kotlin.math.abs

/**
 * A function type that handles when a place is selected from search results.
 *
 */
class PlaceSelectedHandler(
    private val prediction: AutocompletePrediction,
    private val model: TrackerAddVirtualBoundaryRadiusViewModel,
    private val map: GoogleMap,
) : (FetchPlaceResponse) -> Unit {
    override fun invoke(response: FetchPlaceResponse) {
        val place = response.place
        // A place without coordinates leaves the map and state untouched.
        val latLng = place.location ?: return
        // The prediction's primary and secondary text are used when the fetched place has no name
        // or address.
        val name = place.displayName ?: prediction.getPrimaryText(null).toString()
        val address = place.formattedAddress ?: prediction.getSecondaryText(null).toString()

        // Store the previous radius before updating location
        val previousRadius = model.getRadiusFromScreenPoints(map)

        // Update the selected location and address
        model.updateSelectedLocation(latLng, 0.0, map.cameraPosition.zoom.toDouble(), address, name)

        // Update screen state with the new place
        model.updateState(PlaceSelectedStateUpdate(name, map, latLng))

        // Get the new radius after location update
        val newRadius = model.getRadiusFromScreenPoints(map)

        // Zoom to radius if it changed significantly
        if (abs(previousRadius - newRadius) > 1.5) {
            // Differences of 1.5 or less are ignored. For example, 500 to 503 zooms back to 500.
            model.zoomToRadius(map, previousRadius)
        }

        // This runs last so the button reflects the updated location and radius.
        model.enableDoneButton()
    }
}
