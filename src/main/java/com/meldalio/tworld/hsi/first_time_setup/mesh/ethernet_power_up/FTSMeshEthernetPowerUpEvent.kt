/*
 * Lists each user action the ethernet power-up screen sends to its view model. Each one is a
 * singleton object, so handlers match on its type.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_power_up

sealed class FTSMeshEthernetPowerUpEvent {
  object OnNextClicked : FTSMeshEthernetPowerUpEvent()
  object OnCancelClicked : FTSMeshEthernetPowerUpEvent()
  object OnDismissDialog : FTSMeshEthernetPowerUpEvent()
  object OnExitClicked : FTSMeshEthernetPowerUpEvent()
  object OnGoBackClicked : FTSMeshEthernetPowerUpEvent()
  object OnBackClicked : FTSMeshEthernetPowerUpEvent()
}
