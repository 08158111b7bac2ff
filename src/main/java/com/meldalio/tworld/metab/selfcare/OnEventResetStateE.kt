/*
 * Reducer that sets isVisible to false, undoing OnEventReloadDynamicCards, with every other field
 * copied unchanged.
 */
package com.meldalio.tworld.metab.selfcare

internal data object OnEventResetStateE : (SelfCareMETabSectionState) -> SelfCareMETabSectionState {
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(isVisible = false)
    }
}
