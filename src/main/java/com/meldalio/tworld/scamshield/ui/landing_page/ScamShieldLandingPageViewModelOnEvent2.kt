/*
 * Reducer that sets showRationale to false and leaves every other state field unchanged.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

internal object ScamShieldLandingPageViewModelOnEvent2 : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState) =
        state.copy(showRationale = false)
}
