/*
 * Reducer that writes its single Boolean to isReportCallerBottomSheetVisible, so one class serves
 * both showing and hiding the report caller bottom sheet.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

class ScamShieldLandingPageSetReportCallerBottomSheetVisible(private val isReportCallerBottomSheetVisible:Boolean): (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(isReportCallerBottomSheetVisible = isReportCallerBottomSheetVisible)
    }
}
