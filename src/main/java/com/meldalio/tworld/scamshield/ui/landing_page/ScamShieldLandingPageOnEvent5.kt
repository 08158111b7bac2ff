/*
 * Reducer that returns state.copy with isMessageReportedToScamShield set to false, for use as an
 * updateState argument.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

object ScamShieldLandingPageOnEvent5 :
    (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        return state.copy(isMessageReportedToScamShield = false)
    }
}
