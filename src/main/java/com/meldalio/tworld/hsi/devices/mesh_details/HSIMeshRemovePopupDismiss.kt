/*
 * Dismiss handler for the remove popup, which sends CancelAlertDialogClick to the event callback.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

internal class HSIMeshRemovePopupDismiss(private val onEvent: (HSIMeshDetailEvent) -> Unit) :
  () -> Unit {
  override fun invoke() {
    onEvent(HSIMeshDetailEvent.CancelAlertDialogClick)
  }
}
