/*
 * Copies the state with the loading flag set, and the top bar enabled only while not loading.
 */
package com.valsaro.prospectexperience.presentation.root

internal class RootScreenViewModelOnLoading1 (
  private val `$loading`: Boolean,
) : Function1<RootScreenState, RootScreenState> {
  public override fun invoke(state: RootScreenState): RootScreenState = state.copy(topBarState
      = state.topBarState.copy(enable = !`$loading`), onLoading = `$loading`)
}
