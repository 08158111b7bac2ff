/*
 * Prepares the screen by running setup steps on the view model in a fixed order. It takes boundary
 * data from the interactor, consumes the pending-update flag, derives the edit flags, and applies
 * the entry point from saved state along with its screen analytics. It then stores the device id
 * and finally fills the UI from the boundary data. Later steps read what earlier ones wrote, so
 * reordering them changes the result.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Compose effect that initializes data and sets up the UI based on the entry point.
 * Analytical and state update logic for add and edit flow of virtual boundary name screen
 */
internal class KwAddEditVirtualBoundaryNameScreenEffect(
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // get vb data from boundary interactor
        viewModel.boundaryData =
            viewModel.virtualBoundaryInteractor.boundaryData ?: viewModel.boundaryData

        // The interactor's pending flag is moved onto the view model and cleared, so a later run
        // of this effect does not report the same location change again.
        if (viewModel.virtualBoundaryInteractor.hasPendingUpdate) {
            viewModel.hasLocationChanged = true
            viewModel.virtualBoundaryInteractor.hasPendingUpdate = false
        }

        // isFromEdit and isRadiusEditable both follow whether a selected place exists.
        // isFromEditList follows the boundaryData assigned by the first step.
        viewModel.updateState {
            copy(
                isFromEdit = (viewModel.getSelectedPlaceInfo()) != null,
                isRadiusEditable = (viewModel.getSelectedPlaceInfo()) != null,
                isFromEditList = viewModel.boundaryData != null
            )
        }

        val enterFrom: String = viewModel.savedStateHandle.get<String>("ENTER_FROM") ?: ""
        Timber.d("### NAME ENTER FROM =>${viewModel.savedStateHandle.get<String>("ENTER_FROM") ?: ""}")
        // The entry point overrides the derived isFromEditList. For example, with boundaryData
        // null and EDIT_PLACES_RADIUS it still becomes true. A missing key becomes an empty
        // string, which matches neither branch, so the derived flag stays and no screen event is
        // sent.
        if (enterFrom == "EDIT_PLACES_RADIUS") {
            viewModel.updateState { copy(isFromEditList = true) }
            viewModel.sendAnalyticsEvent(
                name = "Edit Virtual Boundary Screen",
                type = "Screen",
                label = "Edit Virtual Boundary",
                screenName = "Edit Virtual Boundary",
                customDimensions = hashMapOf(
                    "sub_section" to "Kids",
                    "page_view" to "1"
                )
            )
        } else if (enterFrom == "ADD_NEW_PLACES") {
            viewModel.updateState { copy(isFromEditList = false) }
            viewModel.sendAnalyticsEvent(
                name = "Add New Boundary Screen",
                type = "Screen",
                label = "Add New Boundary",
                screenName = "Add New Boundary",
                customDimensions = hashMapOf(
                    "sub_section" to "Kids",
                    "page_view" to "1"
                )
            )
        }

        val deviceId = viewModel.getDeviceId()
        viewModel.updateState { copy(deviceId = deviceId) }
        Timber.d("##### place data => ${viewModel.boundaryData}")
        //update the UI with place info
        viewModel.boundaryData?.let {
            viewModel.cachedText = it.name.toString()
            viewModel.displayPlaceInfo(it)
        }

        Timber.d("### NAME From VM DEVICE_ID =>${viewModel.getDeviceId()}")
    }
}
