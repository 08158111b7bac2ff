/*
 * Marks an API error and stops loading; disableScamBlock applies it for any NetworkResult variant
 * it does not match explicitly.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

// Reducer applied to the landing page state
internal object DisableFallbackState : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(prev: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return prev.copy(
            isApiError = true,
            isLoading = false
        )
    }
}
