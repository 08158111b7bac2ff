/*
 * Reducer that returns a copy of the state with showMarkAsSpamSafeBottomSheet set to true.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

object ScamShieldLandingPageOnEvent8 :
    (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(showMarkAsSpamSafeBottomSheet = true)
    }
}
