/*
 * Backs the trouble-connecting screen with a view model that records one analytics event when it
 * is created and keeps only the default base screen state.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.trouble_gateway

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseScreenState
import com.meldalio.tworld.hsi.base.HSIBaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
internal class GPATroubleGatewayViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
) : HSIBaseViewModel<GPATroubleGatewayEvent, HSIBaseScreenState>(
    hsiAnalyticsHelper,
    "Trouble Connecting To Gateway",
    "Network Management",
    true
) {
    init {
        trackEvent(
            "Gateway Assistant-Trouble Connecting Gateway Try Again",
            "Button Click",
            "Try Again"
        )
    }

    /**
     * This screen has no state of its own, so a fresh default base state is enough.
     */
    override fun createInitialState(): HSIBaseScreenState {
        return HSIBaseScreenState()
    }
}
