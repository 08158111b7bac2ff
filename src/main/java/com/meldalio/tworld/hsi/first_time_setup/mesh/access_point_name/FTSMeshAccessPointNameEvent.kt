package com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_name

/**
 * Events for the access point name screen; only OnAccessPointNameChanged carries data.
 */
sealed class FTSMeshAccessPointNameEvent {
    data class OnAccessPointNameChanged(val name: String) : FTSMeshAccessPointNameEvent()
    object OnContinueClicked : FTSMeshAccessPointNameEvent()
    object OnBackClicked : FTSMeshAccessPointNameEvent()
    object OnSkipClicked : FTSMeshAccessPointNameEvent()

}
