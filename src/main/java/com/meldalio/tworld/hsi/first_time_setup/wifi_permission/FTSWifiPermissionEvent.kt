/*
 * Closed set of events the Wi-Fi permission screen emits; OnNextClicked is the only case.
 */
package com.meldalio.tworld.hsi.first_time_setup.wifi_permission

sealed class FTSWifiPermissionEvent {
    object OnNextClicked : FTSWifiPermissionEvent()
}
