/*
 * Backs the poor-signal screen: Hilt builds it with the analytics helper, the setup delegate's
 * router id and the navigation manager, and the base class receives fixed screen and flow labels.
 * Creating it logs one detection event. Each handled event logs its analytics entry before
 * navigating.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreenState
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSWANStrengthPoorViewModel @Inject constructor(hsiAnalyticsHelper: HSIAnalyticsHelper, ftsDelegate: FTSDelegate, val navigationManager: NavigationManager) : HSIBaseViewModel<FTSWANStrengthPoorEvent, FTSBaseScreenState>(hsiAnalyticsHelper, "Gateway Signal Is Poor", "Classic FTS", true, ftsDelegate.routerUniqueId) {
    init {
        trackEvent("Weak Gateway Signal Detected", "Screen", "Poor Network Signal", mapOf("description" to "Gateway Signal Strength is Low"))
    }

    override fun createInitialState(): FTSBaseScreenState {
        return FTSBaseScreenState()
    }

    override fun handleEvent(event: FTSWANStrengthPoorEvent) {
        // Each branch tracks first and then navigates, so the analytics call is made even as the
        // screen is being left.
        if (event == FTSWANStrengthPoorEvent.NavigateToWhatsAGoodSpotScreen) {
            trackEvent("Weak Gateway Signal Proceed", "Button Click", "Next", mapOf("description" to "Gateway Signal Strength is Low"))
            navigationManager.navigateToRoute("fts_whats_a_good_spot")
        } else if (event == FTSWANStrengthPoorEvent.OnBackPressed) {
            trackEvent("Weak Gateway Signal Return", "Button Click", "Back", mapOf("description" to "Gateway Signal Strength is Low"))
            // Back goes to the navigation root instead of the previous screen.
            navigationManager.navigateToRoot()
        }
    }
}
