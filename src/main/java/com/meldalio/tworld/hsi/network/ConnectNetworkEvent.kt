/*
 * Lists the user actions that the network-management screen sends to its view model. Each action
 * is either an object or a data class that holds the network or id it targets.
 */
package com.meldalio.tworld.hsi.network

import com.meldalio.tworld.routersdkinterface.domain.model.Network

sealed class ConnectNetworkEvent {
    object OnPullToRefresh : ConnectNetworkEvent()
    data class OnNetworkClicked(val id: String, val isFromAddNewNetwork: Boolean = false) : ConnectNetworkEvent()
    object OnWifiShareBottomSheetClosureRequest : ConnectNetworkEvent()
    data class OnWifiShareBottomSheetOpenRequest(val network: Network) : ConnectNetworkEvent()
    object OnAddNewNetwork: ConnectNetworkEvent()
    object OnBackPressed: ConnectNetworkEvent()
    data class OnNetworkChangeClickEvent(val network: Network): ConnectNetworkEvent()
}
