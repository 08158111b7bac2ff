/*
 * State reducer that returns a copy of the UI state with isLoading set to false.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object GetTermsFinished : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            isLoading = false
        )
    }
}
