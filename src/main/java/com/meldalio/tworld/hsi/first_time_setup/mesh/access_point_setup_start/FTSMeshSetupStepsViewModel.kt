/*
 * Backs the mesh setup steps screen. When constructed it logs one screen-view analytics event, and
 * the base class receives the Internet Setup and Mesh Setup labels. The navigation manager and
 * mesh onboarding delegate are injected and exposed as public properties.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_setup_start

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSMeshSetupStepsViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val navigationManager: NavigationManager,
    val meshOnboardingDelegate: MeshOnboardingDelegate
) : HSIBaseViewModel<FTSMeshSetupStepsEvent, FTSMeshSetupStepsState>(
    hsiAnalyticsHelper,
    "Internet Setup",
    "Mesh Setup"
) {

    override fun createInitialState(): FTSMeshSetupStepsState =
        FTSMeshSetupStepsState()

    /**
     * init runs once per instance, so this event is logged once per view model.
     */
    init {
        trackEvent(
            "Gateway Mesh Setup Flow",
            "Screen",
            "Let's Get Your Internet Set Up"
        )
    }
}
