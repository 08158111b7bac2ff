/*
 * Immutable view state for a network change screen, covering progress fields such as timer,
 * remaining time and illustration, then a success animation and result flag.
 */
package com.meldalio.tworld.hsi.network.success

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.meldalio.tworld.hsi.R

/**
 * Zero resource ids mean no resource is set, but the success animation defaults to a raw resource
 * from the com.meldalio.tworld R class.
 */
data class HSINetworksModificationProgressAndSuccessScreenState (
    val screenTitle: String = "",
    val screenSubtitle: String = "",
    val isResetButtonEnabled : Boolean = false,
    val remainingTime : String = "",
    val ssid : String = "",
    @DrawableRes val illustrationWhileProgress: Int = 0,
    @RawRes val lottieIllustrationForSuccess: Int = com.meldalio.tworld.R.raw.onboarding_success_animation,
    val timer : Int = 0,
    val isLoading: Boolean = false,
    val isPollApiSuccessFaced: Boolean = false,
    @StringRes val routerDescriptionRes: Int = 0
)
