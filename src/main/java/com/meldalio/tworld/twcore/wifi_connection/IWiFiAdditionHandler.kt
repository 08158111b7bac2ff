/*
 * Defines a callback-based way to submit WiFi network suggestions and receive an activity result.
 */
package com.meldalio.tworld.twcore.wifi_connection

import android.net.wifi.WifiNetworkSuggestion

import androidx.activity.result.ActivityResult

interface IWiFiAdditionHandler {
    fun addWifiSuggestions(suggestions: List<WifiNetworkSuggestion?>?, callback: (ActivityResult) -> Unit)
}
