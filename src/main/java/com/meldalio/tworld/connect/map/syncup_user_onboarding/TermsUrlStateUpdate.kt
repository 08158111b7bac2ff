/*
 * Reducer that copies the first terms document's HTML URL and version from the view model into the
 * UI state. termsDocuments must not be empty, or the indexing throws.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal class TermsUrlStateUpdate(
    private val viewModel: CreateUserProfileViewModel
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            termsUrl = viewModel.termsDocuments[0].htmlUrl,
            termsVersion = viewModel.termsDocuments[0].version
        )
    }
}
