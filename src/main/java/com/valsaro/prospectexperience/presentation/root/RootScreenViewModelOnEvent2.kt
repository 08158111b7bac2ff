package com.valsaro.prospectexperience.presentation.root

import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState

/**
 * Reducer for OnUpdateTopBarState, built from the event that was passed in.
 */
internal class RootScreenViewModelOnEvent2 (
  private val `$event`: RootScreenEvent,
) : Function1<RootScreenState, RootScreenState> {
  public override fun invoke(state: RootScreenState): RootScreenState {
    // Throws ClassCastException if any other event type is passed.
    `$event` as RootScreenEvent.OnUpdateTopBarState
    // The event carries no top bar state, so the copy is handed none
    val topBarState: GiffenTopBarState? = null
    return state.copy(topBarState = topBarState!!)
  }
}
