/*
 * Adapts the landing view model to the function type its screen takes for events.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.landing.FTSLandingEvent
import com.meldalio.tworld.hsi.first_time_setup.landing.FTSLandingViewModel

/**
 * Forwards every [FTSLandingEvent] to [FTSLandingViewModel.onEvent].
 */
internal class FTSLandingNavContentRef(
    private val viewModel: FTSLandingViewModel
) : (FTSLandingEvent) -> Unit {
    /**
     * Each event is forwarded as is to onEvent.
     */
    override fun invoke(event: FTSLandingEvent) = viewModel.onEvent(event)
}
