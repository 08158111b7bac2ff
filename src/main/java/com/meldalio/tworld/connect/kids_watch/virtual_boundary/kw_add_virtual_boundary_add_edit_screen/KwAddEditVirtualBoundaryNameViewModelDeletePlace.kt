/*
 * Deletes a virtual boundary by its boundaryId through the view model's interactor and turns the
 * outcome into screen effects. Loading starts before the suspend call and is stopped on every
 * result branch. Success marks boundaries as changed, shows a snackbar naming the boundary and
 * then navigates on. Each error kind is routed to its own handler.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.VBData
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

/**
 * Helper function to handle delete boundary request and state management
 *
 * @param placesData VBData object containing data for API call
 * @param boundaryName name shown in the confirmation message
 */
internal suspend fun KwAddEditVirtualBoundaryNameViewModel.deletePlaceRequest(
    placesData: VBData,
    boundaryName: String
) {
    startLoading()
    val result = virtualBoundaryInteractor.deleteKidsWatchVirtualBoundary(placesData.boundaryId)

    if (result is NetworkResult.Success) {
        syncUpPreference.markBoundariesChanged()

        showSnackBar(
            message = languageService.formatText(R.string.kw_delete_boundary_toast_2, boundaryName)
                .toString(),
            imageResId = R.drawable.b_bin,
            0,
            infoIcon = languageService.getFormattedString(R.string.alert)

        )
        stopLoading()
        navigateAfterNameSet()
    } else if (result is NetworkResult.ApiError) {
        stopLoading()
        // A new ApiError built with null is passed, so nothing carried by the received result
        // reaches handleNetworkResult; the UnknownError branch does the same.
        handleNetworkResult(NetworkResult.ApiError(null))
    } else if (result is NetworkResult.UnknownError) {
        stopLoading()
        handleNetworkResult(NetworkResult.UnknownError(null))
    } else if (result is NetworkResult.NetworkError) {
        stopLoading()
        // Network errors skip handleNetworkResult and show the add-boundary API error text
        // directly.
        showError(
            languageService.getFormattedString(R.string.add_vb_api_error_message)
        )
    } else {
        stopLoading()
    }
}
