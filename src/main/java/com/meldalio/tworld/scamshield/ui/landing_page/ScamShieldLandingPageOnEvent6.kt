/*
 * Reducer that turns off the loading flag by returning a copy of the state with isLoading false.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

object ScamShieldLandingPageOnEvent6 :
    (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(isLoading = false)
    }
}
