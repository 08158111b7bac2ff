/*
 * Built per use, this reducer takes the authentication result in its constructor and copies it
 * into isScamShieldUserAuthenticated, leaving every other field unchanged.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

// Reducer applied to the landing page state
internal class UserAuthenticatedState(val isScamShieldUserAuthenticated: Boolean) :
    (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(prev: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return prev.copy(isScamShieldUserAuthenticated = isScamShieldUserAuthenticated)
    }
}
