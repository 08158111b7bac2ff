/*
 * Each invoke sends the unpair-dialog cancel event to the captured handler.
 */
package com.meldalio.tworld.connect.map

class UnpairCancelLambda4
(private val handleAction: (ConnectMapEvents) -> Unit) : () -> Unit {
  override fun invoke() {
    handleAction.invoke(ConnectMapEvents.OnUnpairAlertDialogCancelButtonClicked)
  }
}
