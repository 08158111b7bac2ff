/*
 * Screen state: only whether the cancel-setup dialog is showing.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_power_up

data class FTSMeshEthernetPowerUpState(
  val isCancelDialogVisible: Boolean
)
