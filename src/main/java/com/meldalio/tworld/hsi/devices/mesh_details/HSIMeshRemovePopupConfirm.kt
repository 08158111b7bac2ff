/*
 * Confirm action for the remove popup, which sends RemoveAccessPoint through the event callback.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

internal class HSIMeshRemovePopupConfirm(private val onEvent: (HSIMeshDetailEvent) -> Unit) :
  () -> Unit {
  override fun invoke() {
    onEvent.invoke(HSIMeshDetailEvent.RemoveAccessPoint)
  }
}
