/*
 * Reflects a successful disable: scam shield is switched off, any earlier API error is cleared and
 * loading stops.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

// Reducer applied to the landing page state
internal object DisableSuccessState : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(prev: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return prev.copy(
            enableScamShield = false,
            isApiError = false, isLoading = false
        )
    }
}
