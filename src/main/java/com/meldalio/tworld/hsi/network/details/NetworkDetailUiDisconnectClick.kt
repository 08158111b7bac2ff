/*
 * On invoke, builds a Network from the current ssid and password text states plus the screen
 * state's band, visibility and encryption settings, and asks onEvent to show the may-disconnect
 * confirmation with it.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.routersdkinterface.domain.model.Network

internal class NetworkDetailUiDisconnectClick(
    private val networkModel: Network?,
    private val state: ConnectNetworkDetailsScreenState,
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val ssidState: MutableState<String>,
    private val passwordState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Broadcast is the inverse of the hidden toggle, so a selected hidden toggle yields
        // isBroadcastEnabled false. The id is taken from networkModel when present, otherwise it
        // stays null.
        val model = Network(
            wifiNetworkId = if (networkModel?.wifiNetworkId != null) {
                networkModel.wifiNetworkId
            } else {
                null
            },
            ssid = ssidState.value,
            password = passwordState.value,
            is50GhzSsidEnabled = state.is50GhzSsidEnabled,
            is24GhzSsidEnabled = state.is24GhzSsidEnabled,
            isBroadcastEnabled = !state.isHiddenToggleSelected,
            encryptionMode = state.encryptionMode,
            encryptionVersion = state.encryptionVersion,
        )
        onEvent(ConnectNetworkDetailsEvent.OnDeviceMayDisconnectConfirmPopup(model))
    }
}
