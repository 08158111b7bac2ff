/*
 * Reducer that turns on the loading flag by returning a copy of the state with isLoading true.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

object ScamShieldLandingPageOnEvent7 :
    (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(isLoading = true)
    }
}
