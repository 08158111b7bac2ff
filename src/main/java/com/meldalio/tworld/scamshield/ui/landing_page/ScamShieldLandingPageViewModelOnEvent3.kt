/*
 * Reducer that shows the go-to-settings prompt and marks contact permission as not granted, both
 * in one copy.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

internal object ScamShieldLandingPageViewModelOnEvent3 : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState) =
        state.copy(showGoToSettings = true, isContactPermissionGranted = false)
}
