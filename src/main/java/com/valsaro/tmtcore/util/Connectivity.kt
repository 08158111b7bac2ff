/*
 * Reads properties of the current network from the system ConnectivityManager and returns them as
 * android.util.Pair values for reporting. downUpSpeed takes the link bandwidth figures from the
 * active network's capabilities. getTypeSubType turns the active NetworkInfo's type and subtype
 * codes into readable labels through two private lookup tables. Each public method starts from a
 * fallback pair. If its lookup throws, it logs the error and returns that fallback instead of
 * passing the exception on.
 */
package com.valsaro.tmtcore.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import android.util.Pair

import logging.Logger

// Hidden TelephonyManager network type for LTE carrier aggregation
private const val NETWORK_TYPE_LTE_CA = 19

/**
 * Utility : get device Network Connectivity based properties
 * a. Network Type & Subtype Ex: [WIFI] [Unknown].
 * b. Network Speed Ex: Down: 3729kbps  Up: 721kbps.
 *
 */
internal class Connectivity(context: Context) {

    /**
     * Fetched once when the object is built and shared by both public methods; the Context itself
     * is not kept.
     */
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * [Pair.first] means network In and [Pair.second] means network out
     * @return first = Download Speed, second = Upload Speed
     */
    fun downUpSpeed(): Pair<Int, Int> {
        // The (-1, -1) pair is the result when no capabilities come back or the lookup throws, so
        // callers should treat negative values as unknown.
        var connectivityUpDownSpeed = Pair(-1, -1)
        try {
            val nc = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            nc?.run {
                // Inside run the capability getters are called on nc; downstream kbps goes into
                // first and upstream kbps into second.
                connectivityUpDownSpeed = Pair(linkDownstreamBandwidthKbps, linkUpstreamBandwidthKbps)
            }
        } catch (e: Exception) {
            // The error is logged and swallowed, so the sentinel pair set above is returned.
            Logger.instance.error(e)
        }
        return connectivityUpDownSpeed
    }

    /**
     * Get Network Type and SubType
     * @return [Pair.first] means network type and [Pair.second] means network sub-type
     */
    fun getTypeSubType(): Pair<String, String> {
        // Both halves hold the same marker, which is returned when there is no active network,
        // when it is not connected, or when the lookup throws.
        var connectivityTypeSubType =
            Pair("INTERNET_NOT_CONNECTED", "INTERNET_NOT_CONNECTED")

        try {
            val activeNetwork = connectivityManager.activeNetworkInfo
            // A network that exists but is not yet connected also leaves the default in place.
            if (activeNetwork != null && activeNetwork.isConnected) {
                // Type and subtype are mapped separately, so a Wi-Fi network whose subtype equals
                // TelephonyManager.NETWORK_TYPE_UNKNOWN yields ("WIFI", "NETWORK TYPE UNKNOWN").
                connectivityTypeSubType = Pair(getType(activeNetwork.type), getSubType(activeNetwork.subtype))
            }
        } catch (e: Exception) {
            Logger.instance.error(e)
        }

        return connectivityTypeSubType
    }

    @Suppress("PrivateApi")
    private fun getSubType(subType: Int): String {
        // The labels are fixed text, and any speeds in them are never measured. A code not listed
        // here returns "UNKNOWN", which differs from "NETWORK TYPE UNKNOWN", the label for the
        // explicit unknown constant.
        return when (subType) {
            TelephonyManager.NETWORK_TYPE_GPRS -> "NETWORK TYPE GPRS (2.5G) Speed: 40-50 Kbps"
            TelephonyManager.NETWORK_TYPE_EDGE -> "NETWORK_TYPE_EDGE(2.75G)Speed:100-120Kbps"
            TelephonyManager.NETWORK_TYPE_UMTS -> "NETWORK TYPE UMTS (3G) Speed: 0.4-7 Mbps"
            TelephonyManager.NETWORK_TYPE_CDMA -> "NETWORK TYPE CDMA (3G) Speed: 2 Mbps"
            TelephonyManager.NETWORK_TYPE_EVDO_0 -> "NETWORK TYPE EVDO_0"
            TelephonyManager.NETWORK_TYPE_EVDO_A -> "NETWORK TYPE EVDO_A"
            TelephonyManager.NETWORK_TYPE_1xRTT -> "NETWORK TYPE 1xRTT"
            TelephonyManager.NETWORK_TYPE_HSDPA -> "NETWORK TYPE HSDPA (4G) Speed: 2-14 Mbps"
            TelephonyManager.NETWORK_TYPE_HSUPA -> "NETWORK TYPE HSUPA (3G) Speed: 1-23 Mbps"
            TelephonyManager.NETWORK_TYPE_HSPA -> "NETWORK TYPE HSPA (4G) Speed: 0.7-1.7 Mbps"
            TelephonyManager.NETWORK_TYPE_IDEN -> "NETWORK TYPE IDEN"
            TelephonyManager.NETWORK_TYPE_EVDO_B -> "NETWORK_TYPE_EVDO_B"
            TelephonyManager.NETWORK_TYPE_LTE -> "NETWORK TYPE LTE (4G) Speed: 10+ Mbps"
            TelephonyManager.NETWORK_TYPE_EHRPD -> "NETWORK TYPE EHRPD"
            TelephonyManager.NETWORK_TYPE_HSPAP -> "NETWORK TYPE HSPA+ (4G) Speed: 10-20 Mbps"
            TelephonyManager.NETWORK_TYPE_GSM -> "NETWORK TYPE GSM"
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "NETWORK TYPE TD_SCDMA"
            TelephonyManager.NETWORK_TYPE_IWLAN -> "NETWORK TYPE IWLAN"
            NETWORK_TYPE_LTE_CA -> "NETWORK TYPE LTE_CA"
            TelephonyManager.NETWORK_TYPE_NR -> "NETWORK TYPE NR(New Radio) 5G."
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> "NETWORK TYPE UNKNOWN"
            else -> "UNKNOWN"
        }
    }

    private fun getType(type: Int): String {
        // Maps ConnectivityManager.TYPE_* codes to labels; any other code returns "UNKNOWN".
        return when (type) {
            ConnectivityManager.TYPE_MOBILE -> "MOBILE_INTERNET"
            ConnectivityManager.TYPE_WIFI -> "WIFI"
            ConnectivityManager.TYPE_MOBILE_MMS -> "MOBILE_MMS"
            ConnectivityManager.TYPE_MOBILE_SUPL -> "MOBILE_SUPL"
            ConnectivityManager.TYPE_MOBILE_DUN -> "MOBILE_DUN"
            ConnectivityManager.TYPE_MOBILE_HIPRI -> "MOBILE_HIPRI"
            ConnectivityManager.TYPE_WIMAX -> "WIMAX"
            ConnectivityManager.TYPE_BLUETOOTH -> "BLUETOOTH"
            ConnectivityManager.TYPE_VPN -> "VPN"
            ConnectivityManager.TYPE_DUMMY -> "DUMMY"
            ConnectivityManager.TYPE_ETHERNET -> "EHTERNET"
            else -> "UNKNOWN"
        }
    }
}
