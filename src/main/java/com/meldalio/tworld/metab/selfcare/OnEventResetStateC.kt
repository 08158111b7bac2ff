/*
 * Reducer that hides the contacts map snackbar and also clears the navigateToServiceHub flag in
 * the same copy.
 */
package com.meldalio.tworld.metab.selfcare

internal data object OnEventResetStateC : (SelfCareMETabSectionState) -> SelfCareMETabSectionState {
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(showContactsMapSnackBar = false, navigateToServiceHub = false)
    }
}
