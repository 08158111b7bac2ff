/*
 * Visibility flags for the cancel dialog and the placement tips overlay; both start false.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position

data class FTSMeshWifiAccessPointState(
    val isCancelDialogVisible : Boolean,
    val isPlacementTipsBSVisible: Boolean,
)
