/*
 * Defines the view model for the screen shown when an Askey gateway is not supported. It passes
 * the helper and two fixed screen labels to the base class, calls trackEvent once at creation, and
 * supplies an empty initial state.
 */
package com.meldalio.tworld.hsi.askey

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HSIUnsupportedAskeyGatewayViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper
) : HSIBaseViewModel<HSIUnsupportedAskeyGatewayEvent, HSIUnsupportedAskeyGatewayScreenState>(
    hsiAnalyticsHelper,
    "Askey Gateway Not Supported",
    "First Time Setup Classic"
) {

    init {
        // A linked map keeps "model_name" before "service_id". The service ID is included with a
        // null value rather than left out.
        val eventParams = linkedMapOf<String, String?>(
            "model_name" to "Askey Gateway",
            "service_id" to null
        )
        trackEvent(
            "Askey Gateway Not Supported",
            "Screen",
            "Handling Askey Gateway",
            eventParams
        )
    }

    override fun createInitialState(): HSIUnsupportedAskeyGatewayScreenState {
        return HSIUnsupportedAskeyGatewayScreenState()
    }
}
