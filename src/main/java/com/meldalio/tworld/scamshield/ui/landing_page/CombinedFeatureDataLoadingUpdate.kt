/*
 * State reducer that marks combined feature data as loading and copies every other field
 * unchanged.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

object CombinedFeatureDataLoadingUpdate : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(isCombinedFeatureDataLoading = true)
    }
}
