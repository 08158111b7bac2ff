/*
 * Module-internal ConnectivityManager.NetworkCallback subclass that overrides the two callbacks
 * for a network becoming available and being lost.
 */
package com.valsaro.pr.androidcommon.network

import android.net.ConnectivityManager
import android.net.Network

internal class CreatedNetworkCallback : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        throw NullPointerException()
    }

    override fun onLost(network: Network) {
        throw NullPointerException()
    }

}
