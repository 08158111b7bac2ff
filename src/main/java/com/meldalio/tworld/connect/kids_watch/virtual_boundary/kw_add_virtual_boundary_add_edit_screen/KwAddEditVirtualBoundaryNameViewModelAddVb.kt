package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.AddVirtualBoundaryRequest
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import timber.log.Timber

/**
 * Helper function to handle virtual boundary creation request and state management
 *
 * @param request AddVirtualBoundaryRequest object containing data for API call
 * @param boundaryName name shown in the confirmation message
 */
internal suspend fun KwAddEditVirtualBoundaryNameViewModel.addVbRequest(
    request: AddVirtualBoundaryRequest,
    boundaryName: String,
) {
    val result = virtualBoundaryInteractor.createKidsWatchVirtualBoundary(request)

    Timber.b(result.toString())

    // Loading stops before the result is checked, so it ends on success and on failure alike.
    stopLoading()

    // Only a success marks boundaries as changed and navigates away; any other result goes to
    // handleNetworkResult unchanged.
    if (result is NetworkResult.Success) {
        syncUpPreference.markBoundariesChanged()
        navigateAfterNameSet()

        showSnackBar(
            message =
                languageService.formatText(
                    R.string.kw_add_vb_toast_2,
                    boundaryName
                ).toString(),
            imageResId = R.drawable.b_bin,
            0,
            infoIcon = languageService.getFormattedString(R.string.alert),
        )
    } else {
        handleNetworkResult(result)
    }
}
