/*
 * User actions from the auto-reconnect screen: auto-connect, or skip to home carrying a Context.
 */
package com.meldalio.tworld.hsi.reconnect.autoReconnect

import android.content.Context

sealed class HSIAutoReconnectEvent {
    object OnAutoConnectClicked : HSIAutoReconnectEvent()
    data class OnSkipToHomeClicked(val context: Context) : HSIAutoReconnectEvent()
}
