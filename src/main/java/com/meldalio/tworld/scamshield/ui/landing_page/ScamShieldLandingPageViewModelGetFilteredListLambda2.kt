/*
 * Reducer that turns the loader off after each merged call log entry is appended.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

internal object ScamShieldLandingPageViewModelGetFilteredListLambda2 : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState) =
        state.copy(showLoader = false)
}
