/*
 * UI state: the network being shared (or null) and the selected SSID.
 */
package com.meldalio.tworld.hsi.network

import com.meldalio.tworld.routersdkinterface.domain.model.Network

data class ConnectNetworkScreenState(
    val networkToShare: Network?,
    val selectedSsid: String,
)
