/*
 * User actions on the onboarding screen, each handled by the view model's onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.onboarding_gateway

sealed class GPAOnboardingEvent {
    object OnLetsDoItClicked : GPAOnboardingEvent()
    object OnCancelClicked : GPAOnboardingEvent()
    object OnBackAction : GPAOnboardingEvent()
}
