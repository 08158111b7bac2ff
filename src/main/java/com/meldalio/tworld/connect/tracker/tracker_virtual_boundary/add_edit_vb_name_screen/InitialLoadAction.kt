/*
 * Suspending start-up step that copies the interactor's selected boundary and refresh status into
 * the view model. It then unpacks edit or add data, chosen by the saved ENTER_FROM entry, applies
 * the device id, and finally shows the selected place.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import android.os.Bundle

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

internal class InitialLoadAction(
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
    private val args: Bundle?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.run {
            val vbData = interactor.selectedVirtualBoundary
            if (vbData != null) {
                selectedPlace = vbData
            }
            // Clears the refresh flag while reading it, so only the first load after a refresh
            // marks the radius as changed.
            if (interactor.isRefreshing) {
                isRadiusChanged = true
                interactor.isRefreshing = false
            }

            updateState { getSelectedPlaces() }
            // the entry point is taken from savedStateHandle, the bundle value is not used
            args?.getString("ENTER_FROM")

            // A missing entry becomes an empty string, which matches neither branch, so no edit or
            // add unpacking runs.
            val enterFrom = savedStateHandle.get<String>("ENTER_FROM") ?: ""
            Timber.d("### NAME ENTER FROM =>" + (savedStateHandle.get<String>("ENTER_FROM") ?: ""))
            when (enterFrom) {
                "TRACKER_EDIT_VB" -> {
                    updateState { unpackArgBundleEdit() }
                }
                "TRACKER_ADD_VB" -> {
                    updateState { unpackArgBundleAdd() }
                }
            }

            // get data from savedStateHandle
            val deviceId = savedStateHandle.get<String>("device_id") ?: ""
            updateState { unpackArgBundleDeviceId(deviceId) }

            Timber.d("##### place data => $selectedPlace")
            // Runs after the branches above, so it sees any place taken from the interactor; with
            // no place, boundaryName keeps its earlier value.
            selectedPlace?.let { place ->
                boundaryName = place.name?.toString() ?: ""
                updateState { displayPlaceInfo(place) }
            }
            val deviceIdVM = viewModel.savedStateHandle.get<String>("device_id")
            Timber.d("### NAME From VM DEVICE_ID =>" + (deviceIdVM ?: ""))
        }
    }
}
