/*
 * Previews the step-two content with the cancel dialog hidden, passing an event handler that does
 * nothing.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step2

import androidx.compose.runtime.Composable

@Composable
private fun MeshPlacementGuideStepScreenPreview() = MeshTroubleshootPlacementGuideStep2ScreenContent(
    MeshTroubleshootPlacementGuideStep2State(false),
    previewOnEvent,
)
