/*
 * Each object is one user action on the placement-guide landing screen; onEvent in the view model
 * maps it to analytics, navigation or the cancel-dialog flag, and three of them close that dialog.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_start

sealed class MeshTroubleshootPlacementGuideLandingEvent {
    object OnLetsGoClicked : MeshTroubleshootPlacementGuideLandingEvent()
    object OnBackClicked : MeshTroubleshootPlacementGuideLandingEvent()
    object OnCancelClicked : MeshTroubleshootPlacementGuideLandingEvent()
    object OnExitClicked : MeshTroubleshootPlacementGuideLandingEvent()
    object OnGoBackClicked : MeshTroubleshootPlacementGuideLandingEvent()
    object OnDismissDialog : MeshTroubleshootPlacementGuideLandingEvent()
}
