/*
 * Back-click handler that forwards OnBackButtonClick to the supplied event callback.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

internal class HSIMeshDetailScreenBackClick(private val onEvent: (HSIMeshDetailEvent) -> Unit) :
  () -> Unit {
  override fun invoke() {
    onEvent(HSIMeshDetailEvent.OnBackButtonClick)
  }
}
