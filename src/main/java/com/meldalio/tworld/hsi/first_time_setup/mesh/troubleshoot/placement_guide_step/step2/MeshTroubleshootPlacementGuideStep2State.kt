/*
 * The only step 2 screen state is whether the cancel dialog shows.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step2

data class MeshTroubleshootPlacementGuideStep2State(
    val isCancelDialogVisible: Boolean
)
