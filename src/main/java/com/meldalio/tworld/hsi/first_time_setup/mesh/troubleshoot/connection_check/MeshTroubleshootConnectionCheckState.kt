/*
 * Public screen state holding just the cancel-dialog visibility flag.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.connection_check

data class MeshTroubleshootConnectionCheckState(
    val isCancelDialogVisible: Boolean
)
