/*
 * Reducer that only turns showContactsMapSnackBar off, matching OnEventResetStateA and B; other
 * fields stay unchanged.
 */
package com.meldalio.tworld.metab.selfcare

internal data object OnEventResetStateD : (SelfCareMETabSectionState) -> SelfCareMETabSectionState {
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(showContactsMapSnackBar = false)
    }
}
