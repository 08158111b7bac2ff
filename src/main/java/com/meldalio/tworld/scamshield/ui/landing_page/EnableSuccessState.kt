/*
 * Reflects a successful enable: scam shield is switched on, isScamShieldAllowedForAuthLevel and
 * any API error are cleared, and isLoading keeps its previous value.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

// Reducer applied to the landing page state
internal object EnableSuccessState : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(prev: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return prev.copy(
            enableScamShield = true,
            isScamShieldAllowedForAuthLevel = false, isApiError = false
        )
    }
}
