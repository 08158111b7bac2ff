/*
 * Lists the user actions on the power-on screen, including the Exit, Go Back and dismiss choices
 * of its cancel dialog.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.power_on

sealed class FTSMeshWifiPowerOnEvent {
    object OnCancelClicked : FTSMeshWifiPowerOnEvent()
    object OnBackClicked : FTSMeshWifiPowerOnEvent()
    object OnNextClicked : FTSMeshWifiPowerOnEvent()
    object OnDismissDialog : FTSMeshWifiPowerOnEvent()
    object OnExitClicked : FTSMeshWifiPowerOnEvent()
    object OnGoBackClicked : FTSMeshWifiPowerOnEvent()
}
