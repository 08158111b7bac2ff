/*
 * Callbacks through which the SignalR repository reports connection state, a successful start and
 * failures.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk.repository

internal interface OnSignalRConnectionListener {
    fun onConnectionStateChanged(isConnected: Boolean)
    fun onConnected()
    fun onConnectionError(exception: Exception)
}
