/*
 * State reducer for a failed combined feature load: it stops the loading indicator and sets the
 * error flag.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

object CombinedFeatureFlagUpdate :
    (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(
            isCombinedFeatureDataLoading = false,
            isError = true
        )
    }
}
