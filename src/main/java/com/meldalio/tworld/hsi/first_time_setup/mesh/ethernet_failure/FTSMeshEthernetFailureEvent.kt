/*
 * Actions the Ethernet failure screen sends its view model; it has Try Again where the connect
 * screen has Back and Next.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure

sealed class FTSMeshEthernetFailureEvent {
    object OnCancelClicked : FTSMeshEthernetFailureEvent()
    object OnDismissDialog : FTSMeshEthernetFailureEvent()
    object OnExitClicked : FTSMeshEthernetFailureEvent()
    object OnGoBackClicked : FTSMeshEthernetFailureEvent()
    object OnTryAgainClicked : FTSMeshEthernetFailureEvent()
}
