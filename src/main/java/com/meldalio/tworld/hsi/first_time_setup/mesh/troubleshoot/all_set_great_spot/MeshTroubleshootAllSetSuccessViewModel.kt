/*
 * Backs the access point troubleshoot success screen. It logs one screen-view analytics event when
 * it is created and starts from an empty state. Unlike the start screen, it does not override
 * onEvent. It exposes its troubleshoot delegate and navigation manager as public properties.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_great_spot

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.MeshTroubleshootDelegate
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class MeshTroubleshootAllSetSuccessViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val meshTroubleshootDelegate: MeshTroubleshootDelegate,
    val navigationManager: NavigationManager,
) : HSIBaseViewModel<MeshTroubleshootAllSetSuccessEvent, MeshTroubleshootAllSetSuccessState>(hsiAnalyticsHelper, "Access Point Troubleshoot Success", "Mesh Setup") {
    init {
        trackEvent(
            "Access Point Troubleshoot Success",
            "Screen",
            "Troubleshoot Success",
            mapOf("sub_category" to "Troubleshoot Access Point"),
        )
    }

    override fun createInitialState() = MeshTroubleshootAllSetSuccessState()

}
