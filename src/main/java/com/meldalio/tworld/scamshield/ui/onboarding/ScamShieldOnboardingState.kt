/*
 * Immutable values the onboarding screen shows: block status, loading and toggle flags, plus
 * carousel items.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

data class ScamShieldOnboardingState(
    val isScamBlockOn: Boolean,
    val isLoading: Boolean,
    val showScamBlockToggle:Boolean,
    val onboardingCarousalDataList: List<OnboardingCarousalData>
)
