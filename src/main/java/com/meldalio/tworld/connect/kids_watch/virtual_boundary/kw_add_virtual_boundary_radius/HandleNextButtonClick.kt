/*
 * Reads the map camera's center and zoom and the current search text, looks up an address for the
 * center, stores all of it through updateVBData, hands the result to the interactor, then
 * navigates to the naming route with the event's query appended.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import timber.log.Timber

suspend fun handleNextButtonClick(event: KwAddVirtualBoundaryRadiusEvent, model: KwAddVirtualBoundaryRadiusViewModel) {
    val eventData = event as KwAddVirtualBoundaryRadiusEvent.OnNextButtonClicked
    val map = eventData.googleMap ?: return // Exit if map is null

    val cameraPosition = map.cameraPosition.target
    val locationSearched = model.state.value.locationSearchText.text
    val place = model.getLocationAddressFromLatlang(cameraPosition, true)
    val zoom = map.cameraPosition.zoom.toDouble()
    model.updateVBData(cameraPosition, model.getRadiusFromMap(map), zoom, place, locationSearched)

    // This runs after updateVBData so that the interactor receives the values just stored.
    model.interactor.boundaryData = model.vbData

    Timber.d("### befor navigation ${eventData.query}")
    val route = "kids_watch_add_virtual_boundary_name/ADD_NEW_PLACES/${eventData.query}"
    model.navigationManager.navigate(route)
}
