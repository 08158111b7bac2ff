/*
 * Reducer that sets isDeleteAllPopUpEnabled to true and leaves the rest of the state as it is.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

internal object ScamShieldLandingPageViewModelOnEvent4 : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState) =
        state.copy(isDeleteAllPopUpEnabled = true)
}
