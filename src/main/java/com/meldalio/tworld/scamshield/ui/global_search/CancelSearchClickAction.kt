/*
 * Click handler that sends NavigateBack through handleAction and fits any no-argument Unit
 * callback.
 */
package com.meldalio.tworld.scamshield.ui.global_search

internal class CancelSearchClickAction(
  private val handleAction: (ScamShieldGlobalSearchEvent) -> Unit
) : Function0<Unit> {
  override fun invoke() {
    handleAction(ScamShieldGlobalSearchEvent.NavigateBack)
  }

}
