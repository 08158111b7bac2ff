package com.meldalio.tworld.scamshield.ui.landing_page

// Reducer applied to the landing page state
internal object DisableLoadingState : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    /**
     * Only clears the auth-level allowance; every other field is copied from prev.
     */
    override fun invoke(prev: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return prev.copy(
            isScamShieldAllowedForAuthLevel = false
        )
    }
}
