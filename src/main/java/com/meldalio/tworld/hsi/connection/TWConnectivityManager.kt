package com.meldalio.tworld.hsi.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.meldalio.tworld.hsiinterface.connection.ITWConnectivityManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Watches the Wi-Fi network the phone is on. The callback runs whenever that network becomes
 * available or its link properties change; the router address is the gateway of its default
 * route.
 */
@Singleton
class TWConnectivityManager @Inject constructor(
    @ApplicationContext private val context: Context
) : ITWConnectivityManager {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var connectionCallback: (() -> Unit)? = null
    private var activeRouterIP: String? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun setConnectionCallback(callback: () -> Unit) {
        connectionCallback = callback
        register()
    }

    override fun getActiveRouterIP(): String? = activeRouterIP

    override fun refreshConnection() {
        unregister()
        register()
    }

    /**
     * Stops watching the network; a later setConnectionCallback or refreshConnection starts again.
     */
    fun release() {
        unregister()
        connectionCallback = null
    }

    private fun register() {
        if (networkCallback != null) return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                activeRouterIP = routerIpOf(connectivityManager.getLinkProperties(network))
                connectionCallback?.invoke()
            }

            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                activeRouterIP = routerIpOf(linkProperties)
                connectionCallback?.invoke()
            }

            override fun onLost(network: Network) {
                activeRouterIP = null
                connectionCallback?.invoke()
            }
        }
        networkCallback = callback
        try {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build(),
                callback
            )
        } catch (e: RuntimeException) {
            networkCallback = null
        }
    }

    private fun unregister() {
        networkCallback?.let {
            try {
                connectivityManager.unregisterNetworkCallback(it)
            } catch (ignore: RuntimeException) {
            }
        }
        networkCallback = null
    }

    private fun routerIpOf(linkProperties: LinkProperties?): String? =
        linkProperties?.routes
            ?.firstOrNull { it.isDefaultRoute && it.gateway != null }
            ?.gateway
            ?.hostAddress
}
