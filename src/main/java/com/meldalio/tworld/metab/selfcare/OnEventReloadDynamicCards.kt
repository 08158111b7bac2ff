/*
 * Reducer that sets isVisible to true and leaves all other state fields unchanged;
 * OnEventResetStateE sets it back.
 */
package com.meldalio.tworld.metab.selfcare

internal data object OnEventReloadDynamicCards : (SelfCareMETabSectionState) -> SelfCareMETabSectionState {
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(
            isVisible = true
        )
    }
}
