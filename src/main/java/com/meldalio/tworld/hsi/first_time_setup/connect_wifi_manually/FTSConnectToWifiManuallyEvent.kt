/*
 * User actions on the manual Wi-Fi connection screen, as one sealed type, so that a when over them
 * can be checked for exhaustiveness.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_wifi_manually

import android.content.Context

sealed class FTSConnectToWifiManuallyEvent {
    data class OnGoToSettingsClick(val context: Context) : FTSConnectToWifiManuallyEvent()
    data class OnPulledToRefresh(val isManualRefresh: Boolean) : FTSConnectToWifiManuallyEvent()
    object OnAnalyticsEventHelpClick : FTSConnectToWifiManuallyEvent()
    object OnStartOverClick : FTSConnectToWifiManuallyEvent()
    object OnAnalyticsEventBackClick : FTSConnectToWifiManuallyEvent()
    object OnConnectManuallyErrorEvent : FTSConnectToWifiManuallyEvent()
}
