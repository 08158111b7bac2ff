/*
 * Two flags, one for the cancel dialog and one for the placement-tips sheet.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_placement

data class FTSMeshEthernetPlacementState(
    val isCancelDialogVisible: Boolean,
    val isPlacementTipsBSVisible: Boolean
)
