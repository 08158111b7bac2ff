package com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_name

/**
 * Events for the access point name screen; each is an object carrying no data.
 */
sealed class FTSMeshAccessPointNameEvent {
    object OnContinueClicked : FTSMeshAccessPointNameEvent()
    object OnBackClicked : FTSMeshAccessPointNameEvent()
    object OnSkipClicked : FTSMeshAccessPointNameEvent()

}
