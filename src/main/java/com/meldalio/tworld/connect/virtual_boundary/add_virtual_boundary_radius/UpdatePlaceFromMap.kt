package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.google.android.gms.maps.GoogleMap

/**
 * Updates place information based on the currently displayed Google Map camera position.
 *
 * This function captures the current map center coordinates, updates the place data
 * in the ViewModel, and navigates to the Add Virtual Boundary Name screen using
 * the selected search query and group information.
 */
suspend fun updatePlaceFromMap(map: GoogleMap, viewModel: AddVirtualBoundaryRadiusViewModel) {

    // Retrieve the latitude/longitude at the center of the current map camera
    val center = map.cameraPosition.target
    // The query is taken from the current state text, not from viewModel.searchQuery.
    val query = viewModel.state.value.locationSearchText.text
    val address = viewModel.getLocationAddress(center, true)
    val zoom = map.cameraPosition.zoom.toDouble()
    val radius = viewModel.computeRadius(map)

    // This must run before placeData is copied to the interactor below, which reads
    // viewModel.placeData.
    AddVirtualBoundaryRadiusViewModel.updatePlaceData(viewModel, center, radius, zoom, address, query)

    // Store the place data in the VB Interactor
    viewModel.connectVBInteractor.placesData = viewModel.placeData

    // The parameters come from viewModel fields, not from the values computed above, and are
    // joined by commas.
    val destination =
        "add_virtual_boundary_name?ENTER_FROM=${viewModel.searchQuery}," +
                "SELECTED_GROUP_NAME=${viewModel.lastQuery}," +
                "SELECTED_GROUP_ID=${viewModel.address}"

    // Navigation comes last, after the interactor holds the new place data.
    viewModel.navigationManager.navigate(destination)
}
