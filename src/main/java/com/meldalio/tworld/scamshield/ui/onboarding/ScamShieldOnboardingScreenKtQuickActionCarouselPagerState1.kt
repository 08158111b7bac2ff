/*
 * Returns the constant 4 on every call and takes no input.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

internal object ScamShieldOnboardingScreenKtQuickActionCarouselPagerState1 : Function0<Int> {
    override fun invoke(): Int {
        return 4
    }
}
