/*
 * Closed set of screen events: edits carry the new SSID or password text, and the bottom-sheet
 * event carries an open flag.
 */
package com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network

sealed class FTSCustomiseWifiNetworkEvent {
    data class OnWifiSSIDChange(val newSSID: String) : FTSCustomiseWifiNetworkEvent()
    data class OnWifiPasswordChange(val newPassword: String) : FTSCustomiseWifiNetworkEvent()
    data class OnSkipModifyCredentialsBottomSheetEvent(val isOpen: Boolean) : FTSCustomiseWifiNetworkEvent()
    /**
     * Events that carry no data are singleton objects.
     */
    object OnSubmitClick : FTSCustomiseWifiNetworkEvent()
    object OnConfirmSkip : FTSCustomiseWifiNetworkEvent()
    object OnBackPressed : FTSCustomiseWifiNetworkEvent()
}
