/*
 * Holds an icon, a title, a description and a changed-flags value, and forwards them to
 * onBoardingCarousalCard along with the Composer passed in when invoked. The Int argument is
 * ignored.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ScamShieldOnboardingScreenKtOnBoardingCarousalCard3(
    @DrawableRes private val icon: Int,
    @StringRes private val titleText: Int,
    @StringRes private val descriptionText: Int,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p0: Composer?,
        p1: Int,
    ) {
        // Setting the lowest bit with "or 1" happens before updateChangedFlags processes the
        // stored flags.
        onBoardingCarousalCard(icon, titleText, descriptionText, updateChangedFlags(changed or 1), p0)
    }
}
