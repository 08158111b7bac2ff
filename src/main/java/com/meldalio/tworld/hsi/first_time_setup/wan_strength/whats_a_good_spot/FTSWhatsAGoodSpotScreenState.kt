/*
 * Holds the good-spot screen's immutable state: a loading flag, two visibility flags and an Int
 * illustration value, all defaulting to false or zero.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.whats_a_good_spot

data class FTSWhatsAGoodSpotScreenState(
    val isLoading: Boolean = false,
    val isSupportBSVisible: Boolean = false,
    val isSkipFindingBetterLocationBSVisible: Boolean = false,
    val illustrationToShow: Int = 0
)
