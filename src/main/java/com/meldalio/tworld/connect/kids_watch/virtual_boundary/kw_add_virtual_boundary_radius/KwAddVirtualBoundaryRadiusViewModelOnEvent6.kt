package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/**
 * User taps the Done button.
 *
 * Reads the camera target, radius and zoom from the map and the place name
 * from the search field, resolves the address, stores the boundary data and
 * hands it to the interactor, then navigates back. Does nothing while the
 * map is not available.
 */
internal suspend fun KwAddVirtualBoundaryRadiusViewModel.onEvent6(
    event: KwAddVirtualBoundaryRadiusEvent,
) {
    // Any other event type throws ClassCastException here, so only OnDoneButtonClicked may be
    // routed to this handler.
    val typedEvent = event as KwAddVirtualBoundaryRadiusEvent.OnDoneButtonClicked
    val map = typedEvent.map ?: return
    val location = map.cameraPosition.target
    val placeName = state.value.locationSearchText.text
    val address = getLocationAddressFromLatlang(location, true)
    val radius = getRadiusFromMap(map)
    updateVBData(location, radius, map.cameraPosition.zoom.toDouble(), address, placeName)
    interactor.hasPendingUpdate = true
    // vbData is read after updateBoundaryData, so the interactor gets the values just stored.
    interactor.boundaryData = vbData
    // Back navigation comes last, once the interactor holds the data.
    typedEvent.activity.onBackPressedDispatcher.onBackPressed()
}
