/*
 * Immutable screen state: its texts, the SSID to join, and the refresh-spinner flag.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_wifi_manually

data class FTSConnectToWifiManuallyScreenState(
    val title: String,
    val subtitle: String,
    val ssidToConnect: String,
    val isPullToRefreshLoading: Boolean

)
