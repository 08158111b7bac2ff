/*
 * Events for the setting-up screen: only cancel-dialog actions, with no Next or Back.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_setting_up

sealed class FTSMeshEthernetSettingUpEvent {
  object OnCancelClicked : FTSMeshEthernetSettingUpEvent()
  object OnDismissDialog : FTSMeshEthernetSettingUpEvent()
  object OnExitClicked : FTSMeshEthernetSettingUpEvent()
  object OnGoBackClicked : FTSMeshEthernetSettingUpEvent()
}
