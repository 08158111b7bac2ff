/*
 * Holds the screen's only UI state, whether the cancel-setup dialog is shown.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_landing

data class FTSMeshEthernetLandingState(
    val isCancelDialogVisible: Boolean
)
