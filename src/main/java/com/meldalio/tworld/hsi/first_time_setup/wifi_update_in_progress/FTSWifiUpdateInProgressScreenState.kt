/*
 * Holds the values the screen reads. All fields are vals, so changing what is shown takes a new
 * instance, for example one made with copy().
 */
package com.meldalio.tworld.hsi.first_time_setup.wifi_update_in_progress

data class FTSWifiUpdateInProgressScreenState(
    val illustrationToShow: Int,
    val successIllustration: Int,
    val primaryButtonText: String,
    val isPrimaryButtonEnabled: Boolean,
    val screenTitle: String,
    val screenSubtitle: String
)
