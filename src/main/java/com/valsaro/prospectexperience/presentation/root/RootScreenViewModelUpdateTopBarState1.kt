/*
 * Copies the state with the given top bar state in place of the old one, including its route and
 * enable flag.
 */
package com.valsaro.prospectexperience.presentation.root

import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState

internal class RootScreenViewModelUpdateTopBarState1 (
  private val `$topBarState`: GiffenTopBarState,
) : Function1<RootScreenState, RootScreenState> {
  public override fun invoke(state: RootScreenState): RootScreenState =
      state.copy(topBarState = `$topBarState`)
}
