/*
 * Reducer that only clears showContactsMapSnackBar, the same single-field update made by
 * OnEventResetStateA and D.
 */
package com.meldalio.tworld.metab.selfcare

internal data object OnEventResetStateB : (SelfCareMETabSectionState) -> SelfCareMETabSectionState {
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(showContactsMapSnackBar = false)
    }
}
