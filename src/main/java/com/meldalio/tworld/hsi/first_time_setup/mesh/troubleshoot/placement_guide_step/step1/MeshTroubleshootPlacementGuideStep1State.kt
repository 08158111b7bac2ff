/*
 * Step-one state: only whether the cancel-confirmation dialog is visible.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step1

data class MeshTroubleshootPlacementGuideStep1State(
    val isCancelDialogVisible: Boolean
)
