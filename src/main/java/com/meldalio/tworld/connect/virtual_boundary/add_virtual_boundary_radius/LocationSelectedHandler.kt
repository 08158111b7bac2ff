/*
 * Handles a picked autocomplete prediction by clearing focus and forwarding the map and prediction
 * to the view model as OnLocationSelected.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.ui.focus.FocusManager
import com.google.android.libraries.places.api.model.AutocompletePrediction

class LocationSelectedHandler(
    private val focusManager: FocusManager,
    private val viewModel: AddVirtualBoundaryRadiusViewModel
) : (AutocompletePrediction) -> Unit {
    override fun invoke(prediction: AutocompletePrediction) {
        focusManager.clearFocus(false)
        // If googleMap is null the pick is dropped, yet focus stays cleared.
        googleMap?.let { map ->
            viewModel.onEvent(
                AddVirtualBoundaryRadiusEvent.OnLocationSelected(
                    map,
                    prediction
                )
            )
        }
    }
}
