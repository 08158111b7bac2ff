package com.meldalio.tworld.scamshield.ui.landing_page

// Reducer applied to the landing page state
internal object EnableApiErrorState : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    /**
     * Leaves enableScamShield unchanged, so the shield keeps its previous state.
     */
    override fun invoke(prev: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return prev.copy(
            isApiError = true, isLoading = false
        )
    }
}
