/*
 * Lists the outcomes of a WiFi connection attempt as a sealed set; SuggestionDenied carries the
 * rejected suggestions and requires API level R.
 */
package com.meldalio.tworld.twcore.wifi_connection

import android.net.wifi.WifiNetworkSuggestion
import android.os.Build

import androidx.annotation.RequiresApi

sealed interface TWWiFiConnectionState {
    object WifiOff: TWWiFiConnectionState
    object Success: TWWiFiConnectionState
    @RequiresApi(Build.VERSION_CODES.R) data class SuggestionDenied(val deniedSuggestions: List<WifiNetworkSuggestion>): TWWiFiConnectionState
    object Error: TWWiFiConnectionState
}
