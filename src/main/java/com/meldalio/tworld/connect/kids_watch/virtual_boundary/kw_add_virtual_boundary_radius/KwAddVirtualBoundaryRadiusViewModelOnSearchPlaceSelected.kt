package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import kotlin.math.abs

/**
 * Handles the fetched details of a selected search prediction. Once the
 * place has coordinates, stores the boundary data, shows the place on the
 * screen and restores the previous radius if the camera change altered it
 * noticeably. Name and address fall back to the prediction's texts.
 */
internal class KwAddVirtualBoundaryRadiusViewModelOnSearchPlaceSelected(
    private val prediction: AutocompletePrediction,
    private val model: KwAddVirtualBoundaryRadiusViewModel,
    private val map: GoogleMap,
) : (FetchPlaceResponse) -> Unit {
    override fun invoke(response: FetchPlaceResponse) {
        val place = response.place
        // Without coordinates nothing is stored, shown or re-zoomed.
        val latLng = place.location ?: return
        val localPlaceName = place.displayName ?: prediction.getPrimaryText(null).toString()
        val localPlaceAddress = place.formattedAddress ?: prediction.getSecondaryText(null).toString()
        // Measured before the camera moves, so the user's radius can be restored afterwards.
        val initialRadius = model.getRadiusFromMap(map)

        model.updateVBData(latLng, 0.0, map.cameraPosition.zoom.toDouble(), localPlaceAddress, localPlaceName)

        model.updateState(
            KwAddVirtualBoundaryRadiusViewModelOnSearchPlaceSelectedState(localPlaceName, map, latLng),
        )

        val currentRadius = model.getRadiusFromMap(map)
        // A tolerance of 1.5 ignores small drift: 500.0 against 501.0 keeps the zoom, 500.0
        // against 502.0 re-zooms.
        if (abs(initialRadius - currentRadius) > 1.5) {
            model.adjustZoomToRadius(map, initialRadius)
        }

        // Runs last so the button reflects the data stored above.
        model.enableDoneButton()
    }
}
