package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.meldalio.tworld.twcoreinterface.data.NetworkResult

import timber.log.Timber

internal suspend fun KwAddVirtualBoundaryRadiusViewModel.getKidsWatchDetails(thingId: String) {
    // update loading state
    updateState { startLoading(it) }

    // get the kidswatch details
    val resultFlow = interactor.getKidsWatchDetails(thingId)
    Timber.tag("KidsWatchDetails Result ").d(resultFlow.toString())
    when (resultFlow) {
        is NetworkResult.Success -> {
            // Extract the KidsWatch data from the resultFlow
            resultFlow.response.data?.let { kidsWatch ->
                // Update the UI state with the fetched data
                updateState {
                    // A Success with null data leaves state unchanged; loading is still stopped
                    // below.
                    it.copy(
                        cameraZoom = 20f,
                        showGoogleMap = true,
                        // Set the deviceId and kidsWatch in the state
                        deviceId = thingId,
                        watchDetails = kidsWatch
                    )
                }
            }
        }
        is NetworkResult.ApiError -> {
            // Handle the API error and display an error message.
            updateState {
                it.copy(
                    loading = false
                )
            }
            // The snackbar appears only when the error object is present.
            resultFlow.error?.let {
                showErrorSnackBar(it.message)
            }
        }
        else -> {
            // Handle other generic network error scenarios
            updateState {
                it.copy(
                    loading = false
                )
            }


            // NetworkError and UnknownError both land here and show a snackbar with no message.
            showErrorSnackBar(null)
        }
   }

    // update loading state
    updateState { stopLoading(it) }
}
