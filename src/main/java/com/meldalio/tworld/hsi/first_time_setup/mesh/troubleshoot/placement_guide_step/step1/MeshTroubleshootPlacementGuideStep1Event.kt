/*
 * Actions from the first placement step: Next advances, Back goes to root, Cancel opens the
 * confirmation dialog and the other three close it.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step1

sealed class MeshTroubleshootPlacementGuideStep1Event {
    object OnNextClicked : MeshTroubleshootPlacementGuideStep1Event()
    object OnBackClicked : MeshTroubleshootPlacementGuideStep1Event()
    object OnCancelClicked : MeshTroubleshootPlacementGuideStep1Event()
    object OnExitClicked : MeshTroubleshootPlacementGuideStep1Event()
    object OnGoBackClicked : MeshTroubleshootPlacementGuideStep1Event()
    object OnDismissDialog : MeshTroubleshootPlacementGuideStep1Event()
}
