/*
 * Reducer that stores the given index in reportCallerCurrentSwipeIndex; the Int is copied as it
 * is, with no range or sign check.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

class ScamShieldLandingPageSetReportCallerBottomSheetSwipeIndex(private val reportCallerBottomSheetSwipeIndex:Int): (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(reportCallerCurrentSwipeIndex = reportCallerBottomSheetSwipeIndex)
    }
}
