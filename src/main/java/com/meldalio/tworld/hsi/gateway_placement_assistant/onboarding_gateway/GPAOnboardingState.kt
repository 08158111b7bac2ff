/*
 * Holds the instruction texts the onboarding screen shows, one per slide.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.onboarding_gateway

data class GPAOnboardingState(
    val instructionList: List<String>
)
