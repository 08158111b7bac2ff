/*
 * Reducer built with both result flags that copies them into isApiFailed and isApiSuccess as
 * given, so the caller can choose any combination, including both true.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

class ScamShieldLandingPageSetApiFailureDialogVisible(private val isFailure:Boolean,private val isApiSuccess:Boolean): (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(isApiFailed = isFailure, isApiSuccess = isApiSuccess)
    }
}
