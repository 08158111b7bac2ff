/*
 * Reducer that reportCallerRequest applies on NetworkResult.Success, setting isApiSuccess,
 * clearing isApiFailed and storing the isBottomSheetReportCallClicked flag it was given, so each
 * report builds a fresh instance.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

class ScamShieldLandingPageReportCallerSuccess(private val isBottomSheetReportCallClicked:Boolean) :
    (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(
            isBottomSheetReportCallClicked = isBottomSheetReportCallClicked,
            isApiFailed = false,
            isApiSuccess = true
        )
    }
}
