/*
 * Presents the onboarding view model as the event function the onboarding screen takes, relaying
 * each event unchanged.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import com.meldalio.tworld.hsi.gateway_placement_assistant.onboarding_gateway.GPAOnboardingEvent
import com.meldalio.tworld.hsi.gateway_placement_assistant.onboarding_gateway.GPAOnboardingViewModel

/**
 * Forwards onboarding events to the view model.
 */
internal class OnboardingOnEventReference(
    private val viewModel: GPAOnboardingViewModel,
) : (GPAOnboardingEvent) -> Unit {
    override fun invoke(event: GPAOnboardingEvent) {
        // All handling happens in the view model.
        viewModel.onEvent(event)
    }
}
