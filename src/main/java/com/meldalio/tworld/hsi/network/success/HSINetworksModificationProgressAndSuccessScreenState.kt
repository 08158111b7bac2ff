package com.meldalio.tworld.hsi.network.success

/**
 * Immutable screen snapshot: every field is a val, so changes go through copy().
 */
data class HSINetworksModificationProgressAndSuccessScreenState (
    val screenTitle: String,
    val screenSubtitle: String,
    val isResetButtonEnabled : Boolean,
    val remainingTime : String,
    val ssid : String,
    val illustrationWhileProgress: Int,
    val lottieIllustrationForSuccess: Int,
    val timer : Int,
    val isLoading: Boolean,
    val isPollApiSuccessFaced: Boolean
)
