/*
 * Composable that renders ConnectNetworkDetailsScreen with a hand-built sample network as its
 * state, while routing the screen's events to a real view model.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.routersdkinterface.domain.model.Network

@Composable
fun PreviewConnectNetworkDetails() {
    val state = ConnectNetworkDetailsScreenState(
        network = Network(
            wifiNetworkId = "63b4637538b1b11cae007bc8",
            ssid = "SSID-1",
            password = "SoMe@CoMpLeX%Key!",
            is50GhzSsidEnabled = false,
            is24GhzSsidEnabled = true,
            isBroadcastEnabled = true,
            encryptionMode = "WPA2PSK WPA3PSK",
            encryptionVersion = "AES",
        )
    )

    // hiltViewModel resolves the view model through Hilt, so this needs a Hilt-enabled host;
    // events reach it, but the state shown stays the local sample.
    val viewModel: ConnectNetworkDetailsViewModel = hiltViewModel<ConnectNetworkDetailsViewModel>()

    ConnectNetworkDetailsScreen(
        state = state,
        onEvent = viewModel::onEvent
    )
}
