/*
 * The six user actions the weak-connection troubleshoot screen sends to its ViewModel. Each is a
 * data-free singleton, so an event carries no payload and compares by identity.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_weak_connection

internal sealed class MeshTroubleshootAllSetWeakConnEvent {

    object OnCancelClicked : MeshTroubleshootAllSetWeakConnEvent()

    object OnDismissDialog : MeshTroubleshootAllSetWeakConnEvent()

    object OnExitClicked : MeshTroubleshootAllSetWeakConnEvent()

    object OnGoBackClicked : MeshTroubleshootAllSetWeakConnEvent()

    object OnContactCustomerCareClicked : MeshTroubleshootAllSetWeakConnEvent()

    object OnTryAgainClicked : MeshTroubleshootAllSetWeakConnEvent()

}
