/*
 * Loads the kids watch's saved virtual boundaries through the interactor, looks up an address for
 * each boundary's centre point, and pushes the list into state. Each failure outcome applies its
 * own state update. API and unknown errors also show a snackbar, while network errors do not.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.GetKWVirtualBoundaryListResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

import androidx.compose.runtime.toMutableStateList

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

import timber.log.Timber

/**
 * The address lookups run one after another in the forEach, so the state update waits until every
 * lookup has finished.
 */
internal suspend fun KwAddVirtualBoundaryRadiusViewModel.getAllKidsWatchVirtualBoundaryList() {
    // fetch all virtual boundaries of the kids watch
    when (val response = interactor.getAllKidsWatchVirtualBoundaryList()) {
        is NetworkResult.Success -> {
            // The cast to BaseResponse is unchecked and throws if the response is another type.
            // Only the data cast is safe, and it yields null.
            Timber.d("## NetworkResult.Success" + ((response.response as BaseResponse<*>).data as? GetKWVirtualBoundaryListResponse)?.geofences?.toMutableStateList()?.toList())

            // get list of geofences from response
            val geofenceList: List<GeofenceResponse>? = ((response.response as BaseResponse<*>).data as? GetKWVirtualBoundaryListResponse)?.geofences

            // A null or empty list skips the address step but is still passed on. Null stays null,
            // and an empty list becomes an empty ArrayList.
            if (!geofenceList.isNullOrEmpty()) {
                geofenceList.let {
                    // Each GeofenceResponse is changed in place, so the list handed to state
                    // already carries its addresses.
                    it.forEach { list ->
                        val coordinate = list.geofence.point
                        // Get the address from the coordinates
                        list.address = getAddressFromLocationCoordinates(coordinate)
                    }
                }
            }

            // update state
            updateState(KwAddVirtualBoundaryRadiusViewModelGetAllKidsWatchVirtualBoundaryListApplyGeofences(geofenceList?.let { ArrayList(it) }))
        }

        is NetworkResult.ApiError -> {
            Timber.d("## NetworkResult.ApiError")
            updateState(KwAddVirtualBoundaryRadiusViewModelGetAllKidsWatchVirtualBoundaryListClearState3)
            // A snackbar appears only when the API error carries an error object.
            response.error?.let { showErrorSnackBar(it.message) }
        }

        is NetworkResult.NetworkError -> {
            Timber.d("## NetworkResult.NetworkError")
            updateState(KwAddVirtualBoundaryRadiusViewModelGetAllKidsWatchVirtualBoundaryListClearState5)
        }

        is NetworkResult.UnknownError -> {
            Timber.d("## NetworkResult.UnknownError")
            updateState(KwAddVirtualBoundaryRadiusViewModelGetAllKidsWatchVirtualBoundaryListClearState6)
            // A snackbar is shown even when the throwable, or its message, is null.
            showErrorSnackBar(response.throwable?.message)
        }
        else -> {}
    }
}
