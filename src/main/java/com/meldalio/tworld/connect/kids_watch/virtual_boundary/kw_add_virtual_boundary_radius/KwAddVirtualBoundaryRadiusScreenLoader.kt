/*
 * Runs the screen's start-up sequence. It first sets the location-permission flag in state, then
 * branches on the entry point. Editing a place unpacks the edit arguments, restores the boundary
 * data and draws it on the map. Adding a place unpacks the device id and looks up the current
 * location. Both paths then fetch the full boundary list, and fetch watch details when a selected
 * id exists.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads the screen's start-up data from the entry point in viewModel.getEnterFrom(); the network and
 * location work runs in viewModelScope.
 */
class KwAddVirtualBoundaryRadiusScreenLoader(
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel,
    private val args: Bundle?
) {
    fun load() {
        Timber.d("### $args")
        viewModel.updateState(UpdateLocationPermissionGrantedFlag1(viewModel))
        // Any other entry value skips both branches and runs only the shared loading below.
        if (viewModel.getEnterFrom() == "EDIT_PLACES_RADIUS") {
            viewModel.updateState { viewModel.unpackArgBundleFromEdit(it) }

            val boundaryData = viewModel.interactor.boundaryData
            // Only non-null interactor data replaces vbData, so a value the view model already
            // holds survives a null from the interactor.
            if (boundaryData != null) viewModel.vbData = boundaryData

            // When vbData is still null, nothing is drawn and the map keeps its default view.
            viewModel.vbData?.let { vbData ->
                viewModel.updateState(
                    KwAddVirtualBoundaryRadiusViewModelShowPlaceDataOnMapState(vbData)
                )
            }

        } else if (viewModel.getEnterFrom() == "ADD_NEW_PLACES") {
            viewModel.updateState(KwAddVirtualBoundaryRadiusViewModelUnpackArgBundleDeviceId(viewModel))

            // The entry point is read before the launch, so the IO coroutine gets the value as of
            // this call.
            val enterFrom = viewModel.getEnterFrom()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.getCurrentLocation(enterFrom)
            }
        }

        // This launch runs on every entry path and is not ordered against the location lookup
        // started above.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.getAllKidsWatchVirtualBoundaryList()
        }

        Timber.d("launch on VB load camera move")
        Timber.d("DeviceId=> ${viewModel.savedStateHandle.get<String>("device_id").orEmpty()}")
        Timber.d("Thing Id=> ${viewModel.interactor.selectedId.takeIf { it.isNotEmpty() }}")

        // An empty selectedId skips the details request. This launch uses the scope's default
        // dispatcher rather than IO.
        viewModel.interactor.selectedId.takeIf { it.isNotEmpty() }?.let {
            viewModel.viewModelScope.launch {
                viewModel.getKidsWatchDetails(it)
            }
        }
    }
}
