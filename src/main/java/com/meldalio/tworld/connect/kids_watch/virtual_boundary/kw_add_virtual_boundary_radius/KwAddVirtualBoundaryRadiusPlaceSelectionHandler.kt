/*
 * Handles a tapped autocomplete suggestion. It first clears focus from the search field, then, if
 * a map is present, sends the map and the chosen prediction to the view model as a
 * location-selected event.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.ui.focus.FocusManager
import com.google.android.libraries.places.api.model.AutocompletePrediction

class KwAddVirtualBoundaryRadiusPlaceSelectionHandler(
    private val focusManager: FocusManager,
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel,
) : Function1<AutocompletePrediction, Unit> {
    override fun invoke(prediction: AutocompletePrediction) {
        // With force set to false, a node that has captured focus keeps it.
        focusManager.clearFocus(false)
        // With no map, the selection is dropped without any event, though focus was still cleared.
        googleMap?.let { map ->
            viewModel.onEvent(
                KwAddVirtualBoundaryRadiusEvent.OnLocationSelected(
                    map,
                    prediction
                )
            )
        }
    }
}
