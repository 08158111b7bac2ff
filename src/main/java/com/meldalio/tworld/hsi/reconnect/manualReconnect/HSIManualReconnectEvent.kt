/*
 * User actions handled by the manual reconnect view model; the settings click carries a Context
 * for launching Wi-Fi settings.
 */
package com.meldalio.tworld.hsi.reconnect.manualReconnect

import android.content.Context

sealed class HSIManualReconnectEvent {
    data class OnGoToSettingsClicked(val context: Context) : HSIManualReconnectEvent()
    object OnSkipToHomeClicked : HSIManualReconnectEvent()
    object OnPulledToRefresh : HSIManualReconnectEvent()
    object OnConnectManuallyErrorEvent : HSIManualReconnectEvent()
}
