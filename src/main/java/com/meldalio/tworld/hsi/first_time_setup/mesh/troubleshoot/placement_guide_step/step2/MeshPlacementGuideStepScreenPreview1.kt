/*
 * Supplies an event handler for previews that ignores every event.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step2

internal val previewOnEvent: (MeshTroubleshootPlacementGuideStep2Event) -> Unit =
    {}
