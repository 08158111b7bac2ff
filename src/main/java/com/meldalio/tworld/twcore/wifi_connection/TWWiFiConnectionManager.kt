package com.meldalio.tworld.twcore.wifi_connection

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.provider.Settings

import androidx.activity.result.ActivityResult
import androidx.annotation.RequiresApi

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/***
 * Responsible to connect to a given WiFi network.
 * The ssid and password are used to build a suggestion object which can be added to the WiFi manager.
 * The process required to connect is different based on the Android version.
 */
@Singleton
class TWWiFiConnectionManager @Inject constructor() {
    var context: Context? = null
    val cancellingWifiSuggestionHandler: IWiFiAdditionHandler = object : IWiFiAdditionHandler {
        // Until a screen registers a handler that can ask the user, suggestions are not added.
        override fun addWifiSuggestions(suggestions: List<WifiNetworkSuggestion?>?, callback: (ActivityResult) -> Unit) {
            callback(ActivityResult(Activity.RESULT_CANCELED, null))
        }
    }
    var addWifiSuggesionHandler: IWiFiAdditionHandler = cancellingWifiSuggestionHandler

    /**
     * Looked up on every access; it is null while context is unset.
     */
    private val wifiMgr: WifiManager? get() = context?.getSystemService(Context.WIFI_SERVICE) as? WifiManager

    @RequiresApi(Build.VERSION_CODES.Q)
    suspend fun establishConnectionWithLocalNetwork(ssid: String, password: String): TWWiFiConnectionState {
        // A null context or manager also lands here, because null is not equal to true.
        if (wifiMgr?.isWifiEnabled != true)
            return TWWiFiConnectionState.WifiOff

        // Below R the network is added directly; from R on, suggestions go through the handler and
        // its activity result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val config = WifiConfiguration().apply {
                // WifiConfiguration expects quoted values, so the network MyNet is stored as
                // "MyNet".
                this.SSID = "\"%s\"".format(ssid)
                preSharedKey = "\"%s\"".format(password)
            }
            // Error is returned when the manager is null at this point or the network is not added.
            wifiMgr?.apply {
                val netId = addNetwork(config)
                if (netId == -1) return TWWiFiConnectionState.Error
                disconnect()
                enableNetwork(netId, true)
                reconnect()
            } ?: return TWWiFiConnectionState.Error
        } else {
            val wifiSuggestion = WifiNetworkSuggestion.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(password)
                .build()
            val suggestions = listOf(wifiSuggestion)

            // Suspends until the callback runs. It must run exactly once, because resuming a
            // continuation twice throws.
            val wifiLauncherResult = suspendCoroutine { continuation ->
                addWifiSuggesionHandler.addWifiSuggestions(suggestions) { result ->
                    val wifiResultExtras = result.data?.getIntegerArrayListExtra(
                        Settings.EXTRA_WIFI_NETWORK_RESULT_LIST
                    )
                    // Success needs RESULT_OK and a first per-network status of
                    // STATUS_NETWORK_SUGGESTIONS_SUCCESS. A missing list counts as failure.
                    continuation.resume(
                        result.resultCode == Activity.RESULT_OK &&
                                wifiResultExtras?.getOrNull(0) ==
                                WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS
                    )
                }
            }
            return if(wifiLauncherResult)
                TWWiFiConnectionState.Success
            else
                TWWiFiConnectionState.Error
        }
        // Reached only on the pre-R path, right after the reconnect request.
        return TWWiFiConnectionState.Success
    }
}
