/*
 * Holds the screen's only UI state: whether the cancel dialog shows.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step4

data class MeshTroubleshootPlacementGuideStep4State(
    val isCancelDialogVisible: Boolean
)
