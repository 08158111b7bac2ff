/*
 * Reports the device's current network as readable labels and its link bandwidth, both read
 * through one ConnectivityManager fetched at construction. getTypeSubType reads the active
 * NetworkInfo and turns its type and subtype codes into labels through getType and getSubType.
 * downUpSpeed reads the active network's NetworkCapabilities. Both public calls start from a
 * fallback pair and replace it only on success. They log and swallow any exception, so an
 * exception never reaches the caller.
 */
package com.valsaro.core.model.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import android.util.Pair
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

// Hidden TelephonyManager network type for LTE carrier aggregation
private const val NETWORK_TYPE_LTE_CA = 19

/**
 * Hilt keeps one instance per application component, and it is built from the application context
 * rather than an Activity's.
 */
@Singleton
class Connectivity @Inject constructor(@ApplicationContext context: Context) {

    /**
     * Fetched once. If the service were null, the cast to a non-null type would throw during
     * construction.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Maps a legacy ConnectivityManager TYPE_* code to a label; any code not listed gives
     * "UNKNOWN".
     */
    private fun getType(type: Int): String {
        return when (type) {
            ConnectivityManager.TYPE_BLUETOOTH -> "BLUETOOTH"
            ConnectivityManager.TYPE_DUMMY -> "DUMMY"
            ConnectivityManager.TYPE_ETHERNET -> "EHTERNET"
            ConnectivityManager.TYPE_MOBILE_DUN -> "MOBILE_DUN"
            ConnectivityManager.TYPE_MOBILE_HIPRI -> "MOBILE_HIPRI"
            ConnectivityManager.TYPE_MOBILE_MMS -> "MOBILE_MMS"
            ConnectivityManager.TYPE_MOBILE_SUPL -> "MOBILE_SUPL"
            ConnectivityManager.TYPE_MOBILE -> "MOBILE_INTERNET"
            ConnectivityManager.TYPE_VPN -> "VPN"
            ConnectivityManager.TYPE_WIFI -> "WIFI"
            ConnectivityManager.TYPE_WIMAX -> "WIMAX"
            else -> "UNKNOWN"
        }
    }

    /**
     * Maps a TelephonyManager network type to a label, some with a speed note.
     * NETWORK_TYPE_UNKNOWN gives "NETWORK TYPE UNKNOWN", while an unlisted code gives the plain
     * "UNKNOWN", so the two cases stay distinguishable.
     */
    private fun getSubType(type: Int): String {
        return when (type) {
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> "NETWORK TYPE UNKNOWN"
            TelephonyManager.NETWORK_TYPE_1xRTT -> "NETWORK TYPE 1xRTT"
            TelephonyManager.NETWORK_TYPE_CDMA -> "NETWORK TYPE CDMA (3G) Speed: 2 Mbps"
            TelephonyManager.NETWORK_TYPE_EDGE -> "NETWORK_TYPE_EDGE(2.75G)Speed:100-120Kbps"
            TelephonyManager.NETWORK_TYPE_EHRPD -> "NETWORK TYPE EHRPD"
            TelephonyManager.NETWORK_TYPE_EVDO_0 -> "NETWORK TYPE EVDO_0"
            TelephonyManager.NETWORK_TYPE_EVDO_A -> "NETWORK TYPE EVDO_A"
            TelephonyManager.NETWORK_TYPE_EVDO_B -> "NETWORK_TYPE_EVDO_B"
            TelephonyManager.NETWORK_TYPE_GPRS -> "NETWORK TYPE GPRS (2.5G) Speed: 40-50 Kbps"
            TelephonyManager.NETWORK_TYPE_GSM -> "NETWORK TYPE GSM"
            TelephonyManager.NETWORK_TYPE_HSDPA -> "NETWORK TYPE HSDPA (4G) Speed: 2-14 Mbps"
            TelephonyManager.NETWORK_TYPE_HSPA -> "NETWORK TYPE HSPA (4G) Speed: 0.7-1.7 Mbps"
            TelephonyManager.NETWORK_TYPE_HSPAP -> "NETWORK TYPE HSPA+ (4G) Speed: 10-20 Mbps"
            TelephonyManager.NETWORK_TYPE_HSUPA -> "NETWORK TYPE HSUPA (3G) Speed: 1-23 Mbps"
            TelephonyManager.NETWORK_TYPE_IDEN -> "NETWORK TYPE IDEN"
            TelephonyManager.NETWORK_TYPE_IWLAN -> "NETWORK TYPE IWLAN"
            TelephonyManager.NETWORK_TYPE_LTE -> "NETWORK TYPE LTE (4G) Speed: 10+ Mbps"
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "NETWORK TYPE TD_SCDMA"
            TelephonyManager.NETWORK_TYPE_UMTS -> "NETWORK TYPE UMTS (3G) Speed: 0.4-7 Mbps"
            // Matches the file-level constant 19, so a subtype of 19 gives "NETWORK TYPE LTE_CA".
            NETWORK_TYPE_LTE_CA -> "NETWORK TYPE LTE_CA"
            TelephonyManager.NETWORK_TYPE_NR -> "NETWORK TYPE NR(New Radio) 5G."
            else -> "UNKNOWN"
        }
    }

    /**
     * Returns (type label, subtype label). For example, a connected TYPE_MOBILE network with
     * subtype NETWORK_TYPE_LTE gives ("MOBILE_INTERNET", "NETWORK TYPE LTE (4G) Speed: 10+ Mbps").
     */
    fun getTypeSubType(): Pair<String, String> {
        // Both halves stay as this when there is no active network, when it is not connected, or
        // when a call throws.
        var typeSubType = Pair("INTERNET_NOT_CONNECTED", "INTERNET_NOT_CONNECTED")
        try {
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                typeSubType = Pair(getType(networkInfo.type), getSubType(networkInfo.subtype))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        return typeSubType
    }

    /**
     * Returns (downstream, upstream) link bandwidth in Kbps from the active network's
     * capabilities.
     */
    fun downUpSpeed(): Pair<Int, Int> {
        // (-1, -1) is kept when no capabilities are returned or when a call throws.
        var downUpSpeed = Pair(-1, -1)
        try {
            val info: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (info != null) {
                downUpSpeed = Pair(info.linkDownstreamBandwidthKbps, info.linkUpstreamBandwidthKbps)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return downUpSpeed
    }
}
