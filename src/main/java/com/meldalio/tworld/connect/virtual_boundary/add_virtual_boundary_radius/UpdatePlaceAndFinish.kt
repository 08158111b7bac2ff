package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.google.android.gms.maps.GoogleMap

/**
 * Updates place information when the user taps the "Done" button.
 *
 * This function is triggered when the user presses "Done". It extracts the
 * final coordinates, radius, zoom, address text, and user-entered search text,
 * then updates the ViewModel before finishing the screen.
 */
suspend fun updatePlaceAndFinish(
    map: GoogleMap,
    viewModel: AddVirtualBoundaryRadiusViewModel,
    event: AddVirtualBoundaryRadiusEvent
) {
    // The event must be OnDoneButtonClicked, or the final cast throws ClassCastException after the
    // place data is already saved.
    val center = map.cameraPosition.target
    val query = viewModel.state.value.locationSearchText.text
    val address = viewModel.getLocationAddress(center, true)
    val zoom = map.cameraPosition.zoom.toDouble()
    val radius = viewModel.computeRadius(map)

    // Save the final selected values (coords, radius, zoom, address, query) in the ViewModel
    AddVirtualBoundaryRadiusViewModel.updatePlaceData(viewModel, center, radius, zoom, address, query)

    // This runs after updatePlaceData, so placesData holds the values just computed.
    // isPlacesLoaded is set alongside it.
    viewModel.connectVBInteractor.apply {
        isPlacesLoaded = true
        placesData = viewModel.placeData
    }

    (event as AddVirtualBoundaryRadiusEvent.OnDoneButtonClicked).activity.onBackPressedDispatcher.onBackPressed()
}
