package com.meldalio.tworld.scamshield.ui.landing_page

// Reducer applied to the landing page state
internal object CallRecordDetailsLoadingState : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    /**
     * Sets loading only; the error and shield flags keep their previous values.
     */
    override fun invoke(prev: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return prev.copy(isLoading = true)
    }
}
