/*
 * Reducer that shows dynamic cards only when the stored login count exceeds one, so a count of one
 * hides them. It always hides the contacts map snackbar.
 */
package com.meldalio.tworld.metab.selfcare

internal class OnEventCanShowDynamicCards(
    private val viewModel: SelfCareMeTabSectionViewModel
) : (SelfCareMETabSectionState) -> SelfCareMETabSectionState {
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(
            showDynamicCards = viewModel.loginPreference.getLoginCount() > 1,
            showContactsMapSnackBar = false
        )
    }
}
