/*
 * State reducer for a successful line usage request: it clears both the loading and the error
 * flags.
 */
package com.meldalio.tworld.metab.selfcare

internal data object HitLineUsageApiResetState: (SelfCareMETabSectionState) -> SelfCareMETabSectionState{
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(isUsageApiLoading = false, isUsageApiErrorFaced = false)
    }
}
