/*
 * No-argument click callback that reports an ApiResponseDialogClick to the stored handler.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

internal class ApiResponseDialogClickAction1(
    private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit,
) : Function0<Unit> {
  /**
   * A new event object is built on every click.
   */
  public override operator fun invoke(): Unit =
      handleAction(ScamShieldDeleteCallLogEvent.ApiResponseDialogClick())
}
