/*
 * Reducer that hides the contacts map snackbar and changes nothing else; B and D make the
 * identical update.
 */
package com.meldalio.tworld.metab.selfcare

internal data object OnEventResetStateA : (SelfCareMETabSectionState) -> SelfCareMETabSectionState {
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(showContactsMapSnackBar = false)
    }
}
