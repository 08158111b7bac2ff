/*
 * Events the connect-to-power screen sends to its caller; only the Next button click exists.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_power

sealed class FTSConnectToPowerEvent {
    object OnNextButtonClicked : FTSConnectToPowerEvent()
}
