/*
 * Holds only the pull-to-refresh spinner flag, which the view model sets and clears.
 */
package com.meldalio.tworld.hsi.reconnect.manualReconnect

data class HSIManualReconnectScreenState(
    val isPullToRefreshLoading: Boolean,
)
