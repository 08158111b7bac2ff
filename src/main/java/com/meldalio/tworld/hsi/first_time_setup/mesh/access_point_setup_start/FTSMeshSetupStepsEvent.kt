/*
 * Two button events for the mesh setup steps screen, neither carrying data.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_setup_start

sealed class FTSMeshSetupStepsEvent {
    object OnLetsGoClicked : FTSMeshSetupStepsEvent()
    object OnBackClicked : FTSMeshSetupStepsEvent()
}
