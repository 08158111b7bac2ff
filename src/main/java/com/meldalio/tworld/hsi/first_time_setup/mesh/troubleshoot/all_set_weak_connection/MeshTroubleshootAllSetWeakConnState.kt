/*
 * Screen state: only whether the cancel-confirmation dialog is currently shown.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_weak_connection

internal data class MeshTroubleshootAllSetWeakConnState(
    val isCancelDialogVisible: Boolean
)
