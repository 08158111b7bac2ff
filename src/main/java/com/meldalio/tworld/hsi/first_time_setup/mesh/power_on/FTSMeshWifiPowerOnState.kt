/*
 * Holds only whether the cancel dialog shows; it starts hidden.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.power_on

data class FTSMeshWifiPowerOnState (
    val isCancelDialogVisible: Boolean
)
