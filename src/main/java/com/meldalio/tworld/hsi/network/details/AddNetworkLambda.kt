/*
 * Collects the edited network details into a Network and sends them as an AddNewNetwork event when
 * invoked, using the current SSID and password field values.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.routersdkinterface.domain.model.Network

internal class AddNetworkLambda(
    private val networkModel: Network?,
    private val state: ConnectNetworkDetailsScreenState,
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val ssidState: MutableState<String>,
    private val passwordState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The id comes from networkModel, so it is null for a new network; the sixth argument is
        // the inverse of isHiddenToggleSelected.
        val newNetwork = Network(networkModel?.wifiNetworkId, ssidState.value.toString(), passwordState.value.toString(), state.is50GhzSsidEnabled, state.is24GhzSsidEnabled, !state.isHiddenToggleSelected, state.encryptionVersion, state.encryptionMode)
        onEvent(ConnectNetworkDetailsEvent.AddNewNetwork(newNetwork))
    }
}
