/*
 * Immutable screen state whose defaults are an empty ssid and no refresh spinner.
 */
package com.meldalio.tworld.hsi.standard_launch.lets_get_you_auto_reconnected

data class HSILetsGetYouAutoReconnectedScreenState(
    val ssid: String="",
    val isPullToRefreshLoading: Boolean=false
)
