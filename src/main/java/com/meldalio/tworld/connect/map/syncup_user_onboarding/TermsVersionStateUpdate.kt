/*
 * Reducer that sets termsDocumentVersion from the first entry of the view model's termsDocuments,
 * which must hold at least one document.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal class TermsVersionStateUpdate(
    private val viewModel: CreateUserProfileViewModel
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            termsDocumentVersion = viewModel.termsDocuments[0].version
        )
    }
}
