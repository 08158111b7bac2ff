package com.meldalio.tworld.twcore.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.meldalio.tworld.twcoreinterface.event.Network as NetworkInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.Inet4Address
import java.net.NetworkInterface
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConnectivityUtils @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * Told of every change of the default network while it is set; null stops the callbacks.
     */
    var onNetworkConnectionChanged: OnNetworkConnectionChangedListener? = null
        set(value) {
            field = value
            if (value != null) registerCallback() else unregisterCallback()
        }

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private fun registerCallback() {
        if (networkCallback != null) return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                onNetworkConnectionChanged?.onConnectionChanged(true)
            }

            override fun onLost(network: Network) {
                onNetworkConnectionChanged?.onConnectionChanged(false)
            }
        }
        runCatching { connectivityManager?.registerDefaultNetworkCallback(callback) }
            .onSuccess { networkCallback = callback }
    }

    private fun unregisterCallback() {
        networkCallback?.let { callback ->
            runCatching { connectivityManager?.unregisterNetworkCallback(callback) }
        }
        networkCallback = null
    }

    private fun activeCapabilities(): NetworkCapabilities? =
        connectivityManager?.let { manager -> manager.getNetworkCapabilities(manager.activeNetwork) }

    /**
     * True when the active network has internet access.
     */
    fun isNetworkConnected(): Boolean =
        activeCapabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun isConnected(): Boolean = isNetworkConnected()

    /**
     * The analytics network block: "wifi", "cellular", "ethernet", "other" or "none".
     */
    fun getNetworkType(context: Context): NetworkInfo {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val capabilities = manager?.let { it.getNetworkCapabilities(it.activeNetwork) }
        val type = when {
            capabilities == null -> NONE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ETHERNET
            else -> OTHER
        }
        return NetworkInfo(connection_type = type)
    }

    /**
     * Whether the phone is on a Wi-Fi network, whose gateway is the home router, and that
     * gateway's address when the link reports one.
     */
    fun isGatewayOnline(): Pair<Boolean, String?> {
        val manager = connectivityManager ?: return false to null
        val network = manager.activeNetwork ?: return false to null
        val onWifi = manager.getNetworkCapabilities(network)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        val gateway = manager.getLinkProperties(network)?.routes
            ?.firstOrNull { it.isDefaultRoute && it.gateway != null }
            ?.gateway?.hostAddress
        return onWifi to gateway
    }

    val ipv4Address: String?
        get() = Companion.getIpv4Address()

    companion object {
        const val WIFI = "wifi"
        const val CELLULAR = "cellular"
        const val ETHERNET = "ethernet"
        const val OTHER = "other"
        const val NONE = "none"

        /**
         * The first IPv4 address of an interface that is up and not loopback, or null.
         */
        fun getIpv4Address(): String? = runCatching {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address }
                ?.hostAddress
        }.getOrNull()
    }
}
