/*
 * Renders the landing content on its own, without the base screen, from a state built with false
 * and an event handler that does nothing.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_start

import androidx.compose.runtime.Composable

@Composable
private fun MeshPlacementGuideLandingScreenPreview() {
    MeshTroubleshootPlacementGuideLandingScreenContent(
        state = MeshTroubleshootPlacementGuideLandingState(false),
        onEvent = { },
    )
}
