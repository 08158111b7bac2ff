package com.meldalio.tworld.scamshield.ui.landing_page

// Reducer applied to the landing page state
internal object DisableApiErrorState : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    /**
     * Leaves enableScamShield as it was; only flags the error and stops loading.
     */
    override fun invoke(prev: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return prev.copy(
            isApiError = true, isLoading = false
        )
    }
}
