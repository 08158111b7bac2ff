/*
 * Single flag saying whether the cancel dialog is currently shown.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_connect

data class FTSMeshEthernetConnectState(
    val isCancelDialogVisible: Boolean,
)
