package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads the screen's start-up data from the entry point in viewModel.enterFrom; the network and
 * location work runs in viewModelScope.
 */
class KwAddVirtualBoundaryRadiusScreenLoader(
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel,
    private val args: Bundle?
) {
    fun load() {
        Timber.d("### $args")
        viewModel.updateState(viewModel.updateLocationPermissionGrantedFlag(viewModel))
        // Only "EDIT_PLACES_RADIUS" and "ADD_NEW_PLACES" load place data; any other enterFrom
        // skips both branches but still fetches the boundary list and watch details.
        if (viewModel.enterFrom == "EDIT_PLACES_RADIUS") {
            viewModel.updateState(viewModel.unpackArgBundleEdit())

            // The interactor's vbData replaces viewModel.vbData only when non-null, so an earlier
            // value is kept otherwise.
            val temp = viewModel.interactor.vbData
            if (temp != null) viewModel.vbData = temp

            viewModel.vbData?.let { vbData ->
                viewModel.updateState(
                    viewModel.showPlaceDataOnMap(
                        vbData = vbData,
                    )
                )
            }

        } else if (viewModel.enterFrom == "ADD_NEW_PLACES") {
            viewModel.updateState(viewModel.unpackArgBundle(viewModel))

            // Read once before launching, so the coroutine sees enterFrom as it was here.
            val enterFrom = viewModel.enterFrom
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.getCurrentLocation(viewModel, enterFrom)
            }
        }

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.getAllKidsWatchVirtualBoundaryList(viewModel)
        }

        Timber.d("launch on VB load camera move")
        Timber.d("DeviceId=> ${viewModel.savedStateHandle.get<String>("device_id").orEmpty()}")
        Timber.d("Thing Id=> ${viewModel.interactor.thingsId}")

        // Watch details load only when thingsId is non-null, on the scope's own dispatcher rather
        // than IO.
        viewModel.interactor.thingsId?.let {
            viewModel.viewModelScope.launch {
                viewModel.getKidsWatchDetails(viewModel, it)
            }
        }
    }
}
