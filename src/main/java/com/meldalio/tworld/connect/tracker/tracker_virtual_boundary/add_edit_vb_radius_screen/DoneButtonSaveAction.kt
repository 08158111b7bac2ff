package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import kotlinx.coroutines.CoroutineScope

/**
 * Handles the save event when Done button is clicked.
 */
class DoneButtonSaveAction(
    private val event: TrackerAddVirtualBoundaryRadiusEvent,
    private val model: TrackerAddVirtualBoundaryRadiusViewModel,

) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The event must be OnDoneButtonClicked. A null useCase skips both saving and closing the
        // screen.
        val cameraTarget = (event as TrackerAddVirtualBoundaryRadiusEvent.OnDoneButtonClicked).map ?: return
        val target = cameraTarget.cameraPosition.target
        val typedText = model.state.value.locationSearchText.text

        // Extract human-readable location name and get zoom level
        val locationName = model.getLocationAddressFromLatlang(target, true)
        val zoomLevel = cameraTarget.cameraPosition.zoom.toDouble()

        // Calculate the current radius  from the map
        val abvRadiusValue = model.getRadiusFromScreenPoints(cameraTarget)

        // Updating the boundary screen state and VB data
        model.updateSelectedLocation(target, abvRadiusValue, zoomLevel, locationName, typedText)

        // Saving vb data to interactor when done
        model.interactor.isRefreshing = true
        // vbData is read only after updateSelectedLocation, so the saved boundary carries the new
        // location, radius and zoom.
        val vbData = model.vbData
        // The data is stored before the back press, so the previous screen finds it when it
        // resumes.
        model.interactor.selectedVirtualBoundary = vbData

        // Navigate back
        event.activity.onBackPressedDispatcher.onBackPressed()
    }
}
