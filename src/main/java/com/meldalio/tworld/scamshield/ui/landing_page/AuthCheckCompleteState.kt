package com.meldalio.tworld.scamshield.ui.landing_page

// Reducer applied to the landing page state
internal object AuthCheckCompleteState : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    /**
     * Only ever sets authCheckStatus to true; all other fields stay unchanged.
     */
    override fun invoke(prev: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return prev.copy(authCheckStatus = true)
    }
}
