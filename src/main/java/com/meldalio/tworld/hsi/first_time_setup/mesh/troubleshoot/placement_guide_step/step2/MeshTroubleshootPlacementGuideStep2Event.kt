/*
 * The user actions the step 2 placement screen sends to its view model. Each is a stateless
 * object, so the view model matches on the object itself in a when.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step2

sealed class MeshTroubleshootPlacementGuideStep2Event{
    object OnBackClicked: MeshTroubleshootPlacementGuideStep2Event()
    object OnCancelClicked: MeshTroubleshootPlacementGuideStep2Event()
    object OnDismissDialog: MeshTroubleshootPlacementGuideStep2Event()
    object OnExitClicked: MeshTroubleshootPlacementGuideStep2Event()
    object OnGoBackClicked: MeshTroubleshootPlacementGuideStep2Event()
    object OnNextClicked: MeshTroubleshootPlacementGuideStep2Event()
}
