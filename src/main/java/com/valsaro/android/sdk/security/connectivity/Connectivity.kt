/*
 * Brings up a cellular network with internet capability and binds the whole process to it.
 * connectToMobileNetwork returns at once if the tracked network is already cellular and gives up
 * if mobile data is disabled. Otherwise it registers a network request once and polls for up to
 * about thirty seconds. The callback binds the process and fills currentNetwork when a network
 * appears, and unbinds and clears it when the network is lost. stopUsingNetwork reverses the setup
 * and resets the request flag so a later connect can request again.
 */
package com.valsaro.android.sdk.security.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicReference

internal class Connectivity(private val context: Context) {

    /**
     * One callback instance is used both to request and to unregister, so both calls must refer to
     * this same object.
     */
    private val mNetworkCallbackForInternetCapability = object : LollipopAndAboveNetworkCallback() {
        override fun onNetworkStateChanged() {}
    }

    /**
     * Written on the ConnectivityManager callback thread and read from the calling coroutine, so
     * it is atomic; null means no network is tracked.
     */
    val currentNetwork = AtomicReference<Network>()
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Set after requestNetwork and cleared by stopUsingNetwork; it keeps the same callback from
     * being registered twice, which the platform rejects.
     */
    private var networkRequested = false
    companion object {
        fun log(log: String) {
        }
    }

    suspend fun connectToMobileNetwork(): Boolean {
        if (isMobileNetworkConnected()) {
            return true
        }
        val tManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val isMobileDataEnabled = tManager.isDataEnabled
        log("isMobileDataEnabled status: $isMobileDataEnabled")
        // If mobile data is switched off, the method returns false without requesting a network.
        if (!isMobileDataEnabled) {
            return false
        }
        val isNetworkPresent =
            currentNetwork.get()?.let {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(it)
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
            } ?: false
        if (!isNetworkPresent && !networkRequested) {
            val networkRequest: NetworkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            log("Request Network $networkRequest")
            connectivityManager.requestNetwork(networkRequest, mNetworkCallbackForInternetCapability)
            networkRequested = true
        }
        // Even when a request was made on an earlier call, the result comes from polling.
        return waitForMobileConnection()
    }

    private fun isMobileNetworkConnected(): Boolean {
        log("${currentNetwork.get()} isMobileNetworkConnected Thread calling this method ${Thread.currentThread()}")
        // getNetworkCapabilities returns null for a network it no longer knows, which counts as
        // not connected.
        return if (currentNetwork.get() != null) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(currentNetwork.get())
            log("activity network: $networkCapabilities")
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                ?: false
        } else {
            false
        }
    }

    fun stopUsingNetwork() {
        log("${currentNetwork.get()} Stop using network feature...")
        // Only a registered callback is unregistered, because unregistering an unknown callback
        // throws.
        if (networkRequested) {
            context.let {
                connectivityManager.bindProcessToNetwork(null)
                connectivityManager.unregisterNetworkCallback(mNetworkCallbackForInternetCapability)
            }
        }
        // Reset even when nothing was requested, so the next connect starts from a clean state.
        networkRequested = false
        currentNetwork.set(null)
    }

    abstract inner class LollipopAndAboveNetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            log("onAvailable Thread calling this method ${Thread.currentThread()}")
            // Binding routes all new sockets in the process over this network until it is unbound.
            connectivityManager.bindProcessToNetwork(network)
            currentNetwork.set(network)
            onNetworkStateChanged()
            log("Network is ready, type: NET_CAPABILITY_INTERNET network: $network")
        }

        override fun onUnavailable() {
            super.onUnavailable()
        }

        @RequiresApi(Build.VERSION_CODES.P)
        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            super.onBlockedStatusChanged(network, blocked)
            onNetworkStateChanged()
            log("$blocked on block status changed: NET_CAPABILITY_INTERNET")
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities,
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // A network reported here becomes tracked even if onAvailable has not run yet.
            currentNetwork.set(network)
            val hasInternetCapability =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties)
            currentNetwork.set(network)
            log("on link property changed: $network, $linkProperties")
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            onNetworkStateChanged()
            log("$maxMsToLive on losing: NET_CAPABILITY_INTERNET")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Unbinding and clearing here makes the polling loop see the connection as gone.
            connectivityManager.bindProcessToNetwork(null)
            currentNetwork.set(null)
            onNetworkStateChanged()
            log("Network is lost, type: NET_CAPABILITY_INTERNET")
        }

        abstract fun onNetworkStateChanged()
    }

    private suspend fun waitForMobileConnection(): Boolean {
        // 30 checks, each followed by a one-second delay, so an unanswered request returns false
        // after about 30 seconds.
        for (retryCount in 0..29) {
            log("waitForMobileConnection: $retryCount, isCellularConn: ${isMobileNetworkConnected()}")
            if (isMobileNetworkConnected()) {
                return true
            }
            try {
                kotlinx.coroutines.delay(1000L)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                log(e.toString())
                return false
            }
        }

        return false
    }
}
