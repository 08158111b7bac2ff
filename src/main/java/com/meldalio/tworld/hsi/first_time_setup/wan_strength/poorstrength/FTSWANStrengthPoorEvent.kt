/*
 * Closed set of two singleton events the poor-signal screen hands its view model.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength

sealed class FTSWANStrengthPoorEvent {
    object NavigateToWhatsAGoodSpotScreen : FTSWANStrengthPoorEvent()
    object OnBackPressed : FTSWANStrengthPoorEvent()
}
