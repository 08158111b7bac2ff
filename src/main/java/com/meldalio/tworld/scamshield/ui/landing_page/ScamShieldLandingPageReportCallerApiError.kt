/*
 * Reducer that reportCallerRequest applies on NetworkResult.ApiError, setting isApiFailed to true
 * and isApiSuccess to false.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

object ScamShieldLandingPageReportCallerApiError :
    (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(
            isApiFailed = true,
            isApiSuccess = false
        )
    }
}
