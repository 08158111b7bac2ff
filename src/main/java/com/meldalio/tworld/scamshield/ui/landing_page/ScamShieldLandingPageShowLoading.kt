/*
 * Parameterized counterpart of the two fixed loading reducers, copying the given Boolean into
 * isLoading on the state.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

class ScamShieldLandingPageShowLoading(private val isLoading:Boolean): (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(isLoading = isLoading)
    }
}
