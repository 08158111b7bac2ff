package com.valsaro.core.model.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.valsaro.core.model.models.appconfig.AppConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

private const val PREFERENCES_NAME = "core_utility"
private const val KEY_PRECISE_LOCATION_ASKED = "precise_location_permission_asked"
private const val KEY_PRECISE_CONTACT_ASKED = "precise_contact_permission_asked"
private const val KEY_EXPANDING_MAP_USE_CASES = "expanding_map_use_cases"
private const val UNKNOWN_SSID = "<unknown ssid>"

class CoreUtility @Inject constructor(@ApplicationContext val context: Context) {

    private val preferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * This method is to check if there is an active network connection or not
     * @return boolean
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    @Suppress("DEPRECATION")
    fun determineConnectivityType(): String {
        // Returning early keeps a disconnected device from reporting a stale Wi-Fi or mobile type.
        if (!isNetworkAvailable()) return Network.NO_NETWORK

        var type = Network.NO_NETWORK
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null) {
                type = when (val networkType = activeNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> Network.WIFI
                    ConnectivityManager.TYPE_MOBILE -> Network.MOBILE
                    else -> "Unknown Network: $networkType"
                }
            }
        } catch (ex: Exception) {

        }

        return type
    }

    fun getConfig(): AppConfig? {
        val jsonString = getJsonDataFromAsset("config-basic.json") ?: return null
        return Gson().fromJson(jsonString, AppConfig::class.java)
    }

    @Suppress("DEPRECATION")
    fun getCarrierInfo(globalInfo: GlobalInfo, overrideMsisdnCarrier: String?): Map<String?, String?> {
        var msisdnCarrier: String?
        var deviceCarrier: String
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // 1. Get the device carrier
        deviceCarrier = telephonyManager.networkOperatorName
        if (TextUtils.isEmpty(deviceCarrier)) {
            deviceCarrier = "unknown-carrier"
        }
        deviceCarrier = normalizeDeviceCarrier(deviceCarrier)
        // 2. get msisdn carrier and handle special cases
        msisdnCarrier = if (TextUtils.isEmpty(overrideMsisdnCarrier)) deviceCarrier else overrideMsisdnCarrier
        // A logged-out user is always reported as unauthenticated, even when an override carrier
        // was passed.
        if (!globalInfo.isLoggedIn()) {
            msisdnCarrier = "unauthenticated"
        }
        // 3. return the collected carrier info
        return hashMapOf(
            "device_carrier" to deviceCarrier,
            "msisdn_carrier" to msisdnCarrier
        )
    }

    /**
     * Normalizes carrier names. Checks run in order and the first match wins.
     */
    fun normalizeDeviceCarrier(deviceCarrier: String): String {
        val carrier = deviceCarrier.lowercase(Locale.getDefault())
        return when {
            carrier.contains("sprint") -> "Sprint"
            carrier.contains("metro") -> "Metro"
            carrier.contains("t-mobile") -> "T-Mobile"
            carrier.contains("tmobile") -> "T-Mobile"
            carrier == "android" -> "T-Mobile"
            else -> "unknown-carrier"
        }
    }

    fun getJsonDataFromAsset(data: String): String? {
        return try {
            val inputStream = context.assets.open(data)
            inputStream.bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            null
        }
    }

    /**
     * The SSID of the Wi-Fi network the device is on, without the quotes Android puts around it,
     * or null when it is not on Wi-Fi or the SSID is hidden from the app.
     */
    @Suppress("DEPRECATION")
    fun getCurrentSsid(): String? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        val ssid = wifiManager?.connectionInfo?.ssid ?: return null
        if (ssid.isEmpty() || ssid == UNKNOWN_SSID) return null
        return ssid.removeSurrounding("\"")
    }

    /**
     * The Wi-Fi network name when on Wi-Fi, else the name of the mobile operator.
     */
    fun getNetworkName(): String? {
        if (determineConnectivityType() == Network.WIFI) {
            getCurrentSsid()?.let { return it }
        }
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.networkOperatorName?.takeIf { it.isNotEmpty() }
    }

    fun isDarkModeEnabled(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun isPushNotificationPermissionGranted(): Boolean {
        // Below API 33 notifications need no runtime permission, so they count as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true
        return isGranted(Manifest.permission.POST_NOTIFICATIONS)
    }

    fun isLocationPermissionGranted(): Boolean {
        // Either coarse or fine location is enough to count as granted.
        return isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun isPreciseLocationPermissionGranted(): Boolean = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    fun isContactPermissionGranted(): Boolean = isGranted(Manifest.permission.READ_CONTACTS)

    fun setIsPreciseLocationPermissionAsked(asked: Boolean) {
        preferences.edit().putBoolean(KEY_PRECISE_LOCATION_ASKED, asked).apply()
    }

    fun setIsPreciseContactPermissionAsked(asked: Boolean) {
        preferences.edit().putBoolean(KEY_PRECISE_CONTACT_ASKED, asked).apply()
    }

    /**
     * Forgets which map use cases were already shown expanded, so each expands again once.
     */
    fun clearExpandingMapUseCaseCollection() {
        preferences.edit().remove(KEY_EXPANDING_MAP_USE_CASES).apply()
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
