/*
 * The user actions the step 3 placement screen reports to its view model. All of them are
 * stateless objects, matched one by one in the view model's when.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step3

sealed class MeshTroubleshootPlacementGuideStep3Event{
    object OnBackClicked: MeshTroubleshootPlacementGuideStep3Event()
    object OnCancelClicked: MeshTroubleshootPlacementGuideStep3Event()
    object OnDismissDialog: MeshTroubleshootPlacementGuideStep3Event()
    object OnExitClicked: MeshTroubleshootPlacementGuideStep3Event()
    object OnGoBackClicked: MeshTroubleshootPlacementGuideStep3Event()
    object OnNextClicked: MeshTroubleshootPlacementGuideStep3Event()
}
