package com.meldalio.tworld.scamshield.ui.landing_page

// Reducer applied to the landing page state
internal object AuthLevelDeniedState : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    /**
     * Denial clears user authentication rather than the auth-level allowance flag.
     */
    override fun invoke(prev: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return prev.copy(isLoading = false, isScamShieldUserAuthenticated = false)
    }
}
