/*
 * Screen state holding the drawable resource ID of the illustration to display.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_power

data class FTSConnectToPowerScreenState(
    val illustrationToShow: Int
)
