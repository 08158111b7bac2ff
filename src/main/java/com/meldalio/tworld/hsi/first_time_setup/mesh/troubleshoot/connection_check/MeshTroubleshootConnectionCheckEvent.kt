/*
 * Four data-free singleton events for the connection-check screen: cancel, dismiss dialog, exit
 * and go back.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.connection_check

internal sealed class MeshTroubleshootConnectionCheckEvent {

    object OnCancelClicked : MeshTroubleshootConnectionCheckEvent()

    object OnDismissDialog : MeshTroubleshootConnectionCheckEvent()

    object OnExitClicked : MeshTroubleshootConnectionCheckEvent()

    object OnGoBackClicked : MeshTroubleshootConnectionCheckEvent()

}
