/*
 * Defaults give a hidden dialog and zero progress at the start.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_setting_up

data class FTSMeshEthernetSettingUpState(
  val isCancelDialogVisible: Boolean = false,
  val progress: Float = 0f
)
