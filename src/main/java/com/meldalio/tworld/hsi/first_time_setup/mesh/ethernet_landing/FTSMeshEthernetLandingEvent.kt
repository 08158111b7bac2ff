/*
 * User actions the mesh Ethernet landing screen sends to its ViewModel's onEvent, with one
 * singleton object for each button or dialog action.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_landing

sealed class FTSMeshEthernetLandingEvent {
    object OnLetsGoClicked: FTSMeshEthernetLandingEvent()
    object OnCancelClicked: FTSMeshEthernetLandingEvent()
    object OnExitClicked: FTSMeshEthernetLandingEvent()
    object OnGoBackClicked: FTSMeshEthernetLandingEvent()
    object OnDismissDialog: FTSMeshEthernetLandingEvent()
    object OnBackClicked: FTSMeshEthernetLandingEvent()
}
