/*
 * Reducer that turns the loader on when a non-empty call log arrives for contact loading.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

internal object ScamShieldLandingPageViewModelGetDeviceContactListLambda1 : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState) =
        state.copy(showLoader = true)
}
