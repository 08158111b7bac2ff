/*
 * Pull-to-refresh action that calls updateDevices on the device component for the captured router
 * id, with the flags true and false.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices

internal class HSIMeshDetailScreenRefresh(
  private val connectedDevicesUIComponent: IHSIDevices,
  private val routerUniqueId: String
) : () -> Unit {
  override fun invoke() {
    connectedDevicesUIComponent.updateDevices(routerUniqueId, true, false)
  }
}
