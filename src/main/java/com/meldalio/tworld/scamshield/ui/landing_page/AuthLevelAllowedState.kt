package com.meldalio.tworld.scamshield.ui.landing_page

// Reducer applied to the landing page state
internal object AuthLevelAllowedState : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    /**
     * Ends loading and grants the auth-level allowance in one state update.
     */
    override fun invoke(prev: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return prev.copy(isLoading = false, isScamShieldAllowedForAuthLevel = true)
    }
}
