/*
 * Handles a tapped autocomplete suggestion by clearing the search field's focus and then sending
 * the prediction, with the map, to the view model.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.ui.focus.FocusManager
import com.google.android.libraries.places.api.model.AutocompletePrediction

internal class LocationSelectedHandler(
private val focusManager: FocusManager,
private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
) : (AutocompletePrediction) -> Unit {
override fun invoke(prediction: AutocompletePrediction) {
// Focus is cleared even when the map is missing, and in that case the choice is dropped without
// any other effect.
focusManager.clearFocus()
// The selection is only forwarded once the map is ready.
googleMap?.let { map ->
viewModel.onEvent(
TrackerAddVirtualBoundaryRadiusEvent.OnLocationSelected(
map = map,
result = prediction
)
)
}
}
}
