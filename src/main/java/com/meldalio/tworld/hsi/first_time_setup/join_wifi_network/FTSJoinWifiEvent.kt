/*
 * Events sent from the join-Wi-Fi setup screen: network name or password edits, and the next
 * button.
 */
package com.meldalio.tworld.hsi.first_time_setup.join_wifi_network

internal sealed class FTSJoinWifiEvent {
    internal data class OnSSIDChanged(val ssid: String) : FTSJoinWifiEvent()
    internal data class OnPasswordChanged(val password: String) : FTSJoinWifiEvent()
    internal class OnNextClick() : FTSJoinWifiEvent()
}
