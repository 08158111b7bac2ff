/*
 * Keeps the access point name field in step with user input. onEvent changes state only for
 * OnAccessPointNameChanged, which copies the new name into state. The base class is given empty
 * analytics labels.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_name

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSMeshAccessPointNameViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSMeshAccessPointNameEvent, FTSMeshAccessPointNameState>(
    hsiAnalyticsHelper,
    "",
    ""
) {
    override fun createInitialState(): FTSMeshAccessPointNameState =
        FTSMeshAccessPointNameState()

    override fun onEvent(event: FTSMeshAccessPointNameEvent) {
        if (event is FTSMeshAccessPointNameEvent.OnAccessPointNameChanged) {
            // copy replaces only the name and keeps accessPointNameError as it was.
            updateState { copy(accessPointName = event.name) }
        }
    }
}
