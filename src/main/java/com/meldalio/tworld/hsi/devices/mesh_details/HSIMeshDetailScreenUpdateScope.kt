/*
 * Callback with a Composer and Int signature that renders HSIMeshDetailScreen with its four
 * captured values: state, event callback, device component and router id. It reads neither
 * argument.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.runtime.Composer
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices

private class HSIMeshDetailScreenUpdateScope(
  private val state: HSIMeshDetailScreenState,
  private val onEvent: (HSIMeshDetailEvent) -> Unit,
  private val connectedDevicesUIComponent: IHSIDevices,
  private val routerUniqueId: String
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, i: Int) {
    HSIMeshDetailScreen(
      state,
      onEvent,
      connectedDevicesUIComponent,
      routerUniqueId
    )
  }
}
