/*
 * Marks an API error and stops loading; enableScamBlock applies it when the repository returns
 * NetworkResult.UnknownError.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

// Reducer applied to the landing page state
internal object EnableUnknownErrorState : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(prev: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return prev.copy(
            isApiError = true,
            isLoading = false
        )
    }
}
