/*
 * State reducer that sets isLoading to true and keeps every other field of the UI state.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object CreateUserProfileStarted : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            isLoading = true
        )
    }
}
