/*
 * Marks the screen state as loading and copies the given network's SSID into it, leaving every
 * other field unchanged.
 */
package com.meldalio.tworld.hsi.network.details

import com.meldalio.tworld.routersdkinterface.domain.model.Network

internal class AddNetworkProgressState(private val network: Network) : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState
{
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState = state.copy(
        isApiLoading = true,
        ssid = network.ssid
    )
}
