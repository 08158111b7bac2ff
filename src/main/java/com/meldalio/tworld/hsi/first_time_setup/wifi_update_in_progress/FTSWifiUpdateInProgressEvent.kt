/*
 * Lists the user actions the setup screen can send out.
 */
package com.meldalio.tworld.hsi.first_time_setup.wifi_update_in_progress

sealed class FTSWifiUpdateInProgressEvent {
    object OnDoneClicked : FTSWifiUpdateInProgressEvent()
}
