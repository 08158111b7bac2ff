/*
 * A callback that does nothing when invoked and returns Unit.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

internal object ScamShieldOnboardingScreenKtOnBoardingCarousalCard1 : Function0<Unit> {
    override fun invoke() {
    }
}
