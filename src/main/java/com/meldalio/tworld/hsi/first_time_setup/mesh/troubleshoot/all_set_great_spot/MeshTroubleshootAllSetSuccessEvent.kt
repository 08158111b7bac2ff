/*
 * Lists the single user action on the troubleshoot success screen.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_great_spot

internal sealed class MeshTroubleshootAllSetSuccessEvent {
    data object OnDoneClicked : MeshTroubleshootAllSetSuccessEvent()
}
