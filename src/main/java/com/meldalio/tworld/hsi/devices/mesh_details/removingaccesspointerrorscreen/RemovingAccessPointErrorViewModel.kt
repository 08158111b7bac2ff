/*
 * Backs the server-error screen for a failed access point removal. On creation it sends an
 * analytics screen event and reads the mesh service id from saved state. The base view model gets
 * the analytics helper and the screen and category names, and createInitialState supplies the
 * default state. navigateToMeshDetails builds a route from the stored id and replaces the earlier
 * mesh details entry.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removingaccesspointerrorscreen

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class RemovingAccessPointErrorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val navigationManager: NavigationManager,
) : HSIBaseViewModel<RemovingAccessPointErrorEvent, RemovingAccessPointErrorState>(
    hsiAnalyticsHelper,
    "Server Error Removing Access Point",
    "Device Management"
) {
    init {
        trackEvent(
            "Error While Reaching Servers Screen",
            "Screen",
            "Server Error Removing Access Point"
        )
    }

    /**
     * Reading with get<Any> and then calling toString means a missing key gives the text null in
     * the route, not an exception.
     */
    private val meshServiceId: String = savedStateHandle.get<Any>("mesh_service_id")
        .toString()

    override fun createInitialState(): RemovingAccessPointErrorState = RemovingAccessPointErrorState()


    fun navigateToMeshDetails() {
        val route = "meshDetails?mesh_service_id=${meshServiceId}"
        val navOptions = navOptions {
            // popUpTo uses the pattern route with its placeholder, and inclusive removes that
            // entry as well, so no second mesh details screen stacks up.
            popUpTo("meshDetails?mesh_service_id={mesh_service_id}") {
                inclusive = true
            }
        }
        navigationManager.navigateWithOptions(navOptions, route)
    }


}
