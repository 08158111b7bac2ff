/*
 * Screen state holding only whether the cancel-confirmation dialog is shown.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_start

data class MeshTroubleshootPlacementGuideLandingState(
    val isCancelDialogVisible: Boolean
)
