package com.valsaro.commonssdk.ntp

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider

@Keep
object NetworkUtils {

    @JvmStatic
    fun getInstance(): NetworkUtils = this

    /**
     * Callbacks registered through registerNetworkCallback and not yet unregistered; lock it
     * while checking and removing.
     */
    @JvmStatic
    val networkCallbacks: MutableList<ConnectivityManager.NetworkCallback> = ArrayList()

    @JvmStatic
    fun getConnectivityManager(): ConnectivityManager =
        AsdkContextProvider.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Registers the callback for the default network once; a callback already registered is left
     * as it is.
     */
    @JvmStatic
    fun registerNetworkCallback(callback: ConnectivityManager.NetworkCallback) {
        synchronized(networkCallbacks) {
            if (!networkCallbacks.contains(callback)) {
                getConnectivityManager().registerDefaultNetworkCallback(callback)
                networkCallbacks.add(callback)
            }
        }
    }

    private fun capabilities(): NetworkCapabilities? {
        val connectivityManager =
            AsdkContextProvider.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return null
        val network = connectivityManager.activeNetwork ?: return null
        return connectivityManager.getNetworkCapabilities(network)
    }

    /**
     * True when the active network offers internet access.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        return capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    /**
     * True when there is an active network at all, whether or not it reaches the internet.
     */
    @JvmStatic
    fun isNetworkActive(): Boolean {
        return capabilities() != null
    }

    @JvmStatic
    fun isWifiConnected(): Boolean {
        return capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }

    @JvmStatic
    fun isCellularNetworkAvailable(): Boolean {
        return capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
    }

    /**
     * "wifi" on Wi-Fi, the radio technology (for example "LTE") on a cellular network, "none"
     * without a network.
     */
    @JvmStatic
    fun getNetworkType(): String {
        val caps = capabilities() ?: return "none"
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi"
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return try {
                val telephonyManager =
                    AsdkContextProvider.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                cellularTypeName(telephonyManager.dataNetworkType)
            } catch (e: SecurityException) {
                "mobile"
            }
        }
        return "other"
    }

    private fun cellularTypeName(type: Int): String = when (type) {
        TelephonyManager.NETWORK_TYPE_NR -> "5G"
        TelephonyManager.NETWORK_TYPE_LTE -> "LTE"
        TelephonyManager.NETWORK_TYPE_HSPAP,
        TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_HSUPA,
        TelephonyManager.NETWORK_TYPE_UMTS -> "3G"
        TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_GPRS -> "2G"
        else -> "mobile"
    }

    /**
     * A system (preinstalled) app may read the device and subscriber ids.
     */
    @JvmStatic
    fun isAppPreInstalled(): Boolean {
        val info = AsdkContextProvider.context.applicationInfo ?: return false
        return info.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
    }

    /**
     * Below Android Q the phone state permission is enough; from Q on only a preinstalled app may
     * read the IMEI.
     */
    @JvmStatic
    fun canReadDeviceImei(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return isAppPreInstalled()
        }
        return AsdkContextProvider.context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED
    }
}
