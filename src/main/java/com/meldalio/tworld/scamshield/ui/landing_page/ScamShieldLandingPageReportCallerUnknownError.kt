/*
 * Reducer that reportCallerRequest applies on NetworkResult.UnknownError, setting isApiFailed to
 * true and isApiSuccess to false like the other failure reducers.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

object ScamShieldLandingPageReportCallerUnknownError :
    (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(
            isApiFailed = true,
            isApiSuccess = false
        )
    }
}
