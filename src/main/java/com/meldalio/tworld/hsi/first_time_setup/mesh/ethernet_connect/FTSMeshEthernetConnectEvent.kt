/*
 * Lists every user action the Ethernet connect screen sends its view model; each case is a
 * stateless singleton that onEvent matches exhaustively.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_connect

sealed class FTSMeshEthernetConnectEvent {
    object OnBackClicked : FTSMeshEthernetConnectEvent()
    object OnCancelClicked : FTSMeshEthernetConnectEvent()
    object OnDismissDialog : FTSMeshEthernetConnectEvent()
    object OnExitClicked : FTSMeshEthernetConnectEvent()
    object OnGoBackClicked : FTSMeshEthernetConnectEvent()
    object OnNextClicked : FTSMeshEthernetConnectEvent()
}
