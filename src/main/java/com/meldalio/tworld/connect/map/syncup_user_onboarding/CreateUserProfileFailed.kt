/*
 * State reducer that clears isLoading when profile creation fails, after the error snackbar has
 * been shown.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object CreateUserProfileFailed: (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            isLoading = false
        )
    }
}
