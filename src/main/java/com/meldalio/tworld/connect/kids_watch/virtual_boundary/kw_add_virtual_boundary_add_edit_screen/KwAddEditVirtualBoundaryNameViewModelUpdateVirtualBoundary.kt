/*
 * Sends an edited geofence to the server from the view model's coroutine scope and reacts to the
 * result. The loading flag is raised first, and every branch of the result clears it through
 * stopLoading, so the spinner never stays on whatever the outcome. On success the sync-up
 * preference is marked for refresh, then a confirmation naming the boundary is shown, and only
 * then does the screen navigate on.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import kotlinx.coroutines.launch

internal fun KwAddEditVirtualBoundaryNameViewModel.updateVirtualBoundary(geofence: GeofenceResponse,) {
    viewModelScope.launch {
        // Start loading
        updateState { copy(showLoading = true) }

        when (val result =
            virtualBoundaryInteractor.updateKidsWatchVirtualBoundary(
                lineNumber = geofence.id,
                boundaryDataData = geofence,
            )
        ) {
            is NetworkResult.Success -> {
                syncUpPreference.markForRefresh()
                showSnackbar(
                    languageService.getTranslationWithArgs(
                        R.string.catogry_got_updated_format,
                        geofence.name,
                    ).toString(),
                    R.drawable.ic_added_icon_tick,
                    0,
                    languageService.getFormattedString(R.string.ok),
                )
                stopLoading()
                navigateAfterNameSet()
            }

            is NetworkResult.ApiError -> {
                stopLoading()
                // The original error payload is dropped: a new ApiError carrying null is passed
                // on, so the handler sees only the error type.
                handleNetworkResult(NetworkResult.ApiError(null))
            }

            is NetworkResult.UnknownError -> {
                stopLoading()
                handleNetworkResult(NetworkResult.UnknownError(null))
            }

            else -> {
                // Any other result type only clears the loading flag and shows no message.
                stopLoading()
            }
        }
    }
}
