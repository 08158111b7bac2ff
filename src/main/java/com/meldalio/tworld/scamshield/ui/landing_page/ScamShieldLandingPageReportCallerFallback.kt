/*
 * Reducer that reportCallerRequest applies to any result other than Success, ApiError or
 * UnknownError, setting the same failure flags as the error reducers.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

object ScamShieldLandingPageReportCallerFallback :
    (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(
            isApiFailed = true,
            isApiSuccess = false
        )
    }
}
