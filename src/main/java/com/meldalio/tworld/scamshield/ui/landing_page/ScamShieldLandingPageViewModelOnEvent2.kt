package com.meldalio.tworld.scamshield.ui.landing_page

/**
 * Clears showRationale to hide the rationale.
 */
internal object ScamShieldLandingPageViewModelOnEvent2 : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(it: ScamShieldLandingPageState) =
        it.copy(showRationale = false)
}
