package com.meldalio.tworld.twcore.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Tells one listener at a time when the default network comes and goes; a new register replaces
 * the listener before.
 */
object NetWorkStateReceiver {
    private var callback: ConnectivityManager.NetworkCallback? = null

    fun register(context: Context, listener: OnNetworkConnectionChangedListener) {
        unregister(context)
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = listener.onConnectionChanged(true)

            override fun onLost(network: Network) = listener.onConnectionChanged(false)
        }
        runCatching { manager.registerDefaultNetworkCallback(networkCallback) }
            .onSuccess { callback = networkCallback }
    }

    fun unregister(context: Context) {
        val networkCallback = callback ?: return
        callback = null
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        runCatching { manager.unregisterNetworkCallback(networkCallback) }
    }
}
