package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Handles the click event for the "Next" button and performs navigation.
 *
 * When the "Next" button is clicked, this class:
 * - Retrieves the Google Map from the provided [event].
 * - Obtains the target location from the Google Map camera position.
 * - Extracts the search text and derives a location address using the helper function.
 * - Updates the selected location in the state's virtual boundary zone.
 * - Retrieves the local virtual boundary data.
 * - Navigates to the next screen using the navigation manager.
 *
 */
class NextButtonNavigation(
    private val event: TrackerAddVirtualBoundaryRadiusEvent,
    private val model: TrackerAddVirtualBoundaryRadiusViewModel,
)  {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The state is read before updateSelectedLocation, so typedText is the search text at the
        // moment of the click.
        val state = model.state.value

        // A null useCase ends the click silently: nothing is saved and there is no navigation.
        val cameraTarget = (event as TrackerAddVirtualBoundaryRadiusEvent.OnNextButtonClicked).map ?: return
        val target = cameraTarget.cameraPosition.target
        val typedText = state.locationSearchText.text

        // Extract human-readable location name and get zoom level
        val locationName = model.getLocationAddressFromLatlang(target, true)
        // The camera zoom is a Float and is widened to Double for updateSelectedLocation.
        val zoomLevel = cameraTarget.cameraPosition.zoom.toDouble()

        // Calculate the current radius  from the map
        val abvRadiusValue = model.getRadiusFromScreenPoints(cameraTarget)

        // Updating the boundary screen state and VB data
        model.updateSelectedLocation(target, abvRadiusValue, zoomLevel, locationName, typedText)

        // Saving vb data to interactor when navigating
        val vbData = model.vbData
        // This must follow updateSelectedLocation, so the interactor holds the new location and
        // radius before the next screen opens.
        model.interactor.selectedVirtualBoundary = vbData


        Timber.d("### befor navigation ${event.name}")
        // Navigate to the add virtual boundary name screen
        val route = "tracker_add_virtual_boundary_name?ENTER_FROM=TRACKER_EDIT_VB"
        // The ENTER_FROM query value tells the name screen which flow it was opened from.
        model.navigationManager.navigate(route)

    }
}
