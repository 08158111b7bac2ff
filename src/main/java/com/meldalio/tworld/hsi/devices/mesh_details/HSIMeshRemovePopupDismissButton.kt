/*
 * Dismiss-button handler that emits the same CancelAlertDialogClick event as
 * HSIMeshRemovePopupDismiss, through onEvent.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

internal class HSIMeshRemovePopupDismissButton(private val onEvent: (HSIMeshDetailEvent) -> Unit) :
  () -> Unit {
  override fun invoke() {
    onEvent(HSIMeshDetailEvent.CancelAlertDialogClick)
  }
}
