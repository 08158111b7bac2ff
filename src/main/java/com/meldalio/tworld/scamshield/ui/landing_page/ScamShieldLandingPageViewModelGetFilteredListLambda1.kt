/*
 * Reducer that turns the loader on at the start of merging call logs with contacts.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

internal object ScamShieldLandingPageViewModelGetFilteredListLambda1 : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState) =
        state.copy(showLoader = true)
}
