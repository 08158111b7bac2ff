/*
 * Holds the onboarding state and a changed-flags value, and calls quickActionCarousel with them
 * when invoked. It passes the Composer through and ignores the Int argument.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ScamShieldOnboardingScreenKtQuickActionCarousel2(
    private val uiState: ScamShieldOnboardingState,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p0: Composer?,
        p1: Int,
    ) {
        quickActionCarousel(uiState, p0, updateChangedFlags(changed or 1))
    }
}
