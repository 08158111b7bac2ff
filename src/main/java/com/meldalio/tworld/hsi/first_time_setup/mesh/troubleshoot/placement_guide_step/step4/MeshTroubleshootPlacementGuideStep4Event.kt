/*
 * Lists the user actions the step-four troubleshooting screen sends to its view model; each action
 * is a stateless singleton, matched by identity in onEvent.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step4

sealed class MeshTroubleshootPlacementGuideStep4Event {
    object OnBackClicked : MeshTroubleshootPlacementGuideStep4Event()
    object OnExitClicked : MeshTroubleshootPlacementGuideStep4Event()
    object OnCancelClicked : MeshTroubleshootPlacementGuideStep4Event()
    object OnGoBackClicked : MeshTroubleshootPlacementGuideStep4Event()
    object OnTestLocationClicked : MeshTroubleshootPlacementGuideStep4Event()
    object OnDismissDialog : MeshTroubleshootPlacementGuideStep4Event()
}
