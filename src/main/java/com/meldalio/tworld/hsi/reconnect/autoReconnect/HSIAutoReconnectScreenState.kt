/*
 * Reconnect screen state; defaults to a blank SSID and no pull-to-refresh spinner.
 */
package com.meldalio.tworld.hsi.reconnect.autoReconnect

data class HSIAutoReconnectScreenState(
    val ssid: String = "",
    val isPullToRefreshLoading: Boolean = false
)
