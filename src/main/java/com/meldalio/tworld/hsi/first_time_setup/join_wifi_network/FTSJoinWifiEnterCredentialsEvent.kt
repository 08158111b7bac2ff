/*
 * Inputs of the Wi-Fi credentials screen. The text-change cases carry the new SSID or password,
 * and the toolbar case carries whether back or help was pressed. The remaining cases carry no data
 * and only mark a click or a close.
 */
package com.meldalio.tworld.hsi.first_time_setup.join_wifi_network

sealed class FTSJoinWifiEnterCredentialsEvent {
    object OnBackClicked : FTSJoinWifiEnterCredentialsEvent()
    object OnNextClick : FTSJoinWifiEnterCredentialsEvent()
    data class OnSSIDChanged(val ssid: String) : FTSJoinWifiEnterCredentialsEvent()
    data class OnPasswordChanged(val password: String) : FTSJoinWifiEnterCredentialsEvent()
    data class OnToolbarButtonAnalyticsEvent(val isForBack: Boolean) :
        FTSJoinWifiEnterCredentialsEvent()

    object OnWheresMyWifiNameAndPasswordClicked : FTSJoinWifiEnterCredentialsEvent()
    object OnWheresMyWifiNameAndPasswordBSClosed : FTSJoinWifiEnterCredentialsEvent()
}
