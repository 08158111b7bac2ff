/*
 * A dialog callback that forwards an OnOK event to the supplied handler.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

internal class ShowDialogOkAction(
  private val handleAction: (ScamShieldManageListEvent) -> Unit,
) : () -> Unit {
  override fun invoke() {
    handleAction.invoke(ScamShieldManageListEvent.OnOK)
  }
}
