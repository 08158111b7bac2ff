/*
 * Visibility flags for the cancel dialog and the placement tips BS.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure

data class FTSMeshEthernetFailureState(
    val isCancelDialogVisible: Boolean,
    val isPlacementTipsBSVisible: Boolean,
)
