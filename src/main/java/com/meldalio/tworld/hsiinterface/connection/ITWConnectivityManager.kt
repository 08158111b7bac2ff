package com.meldalio.tworld.hsiinterface.connection

/**
 * getActiveRouterIP may return null, so callers must handle an absent router address.
 */
interface ITWConnectivityManager {

    /**
     * Registers a callback for connection events.
     */
    fun setConnectionCallback(callback: () -> Unit)

    /**
     * Returns the currently active router IP address.
     */
    fun getActiveRouterIP(): String?

    /**
     * Triggers a manual refresh of the router connection state.
     */
    fun refreshConnection()
}
