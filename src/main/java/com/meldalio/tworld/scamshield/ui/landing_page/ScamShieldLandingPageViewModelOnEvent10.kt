/*
 * Reducer that sets showExplanationRationale to false and leaves all other state fields unchanged.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

internal object ScamShieldLandingPageViewModelOnEvent10 : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState) =
        state.copy(showExplanationRationale = false)
}
