/*
 * State reducer for a failed line usage request: it marks the error and clears the loading flag.
 */
package com.meldalio.tworld.metab.selfcare

internal data object HitLineUsageApiErrorState: (SelfCareMETabSectionState) -> SelfCareMETabSectionState{
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(isUsageApiErrorFaced = true, isUsageApiLoading = false)
    }
}
