/*
 * Copies the state with showBottomSheet from a ToggleBottomSheet event; any other event type makes
 * the cast throw.
 */
package com.valsaro.prospectexperience.presentation.root

internal class RootScreenViewModelOnEvent1 (
  private val `$event`: RootScreenEvent,
) : Function1<RootScreenState, RootScreenState> {
  public override fun invoke(state: RootScreenState): RootScreenState =
      state.copy(showBottomSheet = (`$event` as RootScreenEvent.ToggleBottomSheet).showBottomSheet)
}
