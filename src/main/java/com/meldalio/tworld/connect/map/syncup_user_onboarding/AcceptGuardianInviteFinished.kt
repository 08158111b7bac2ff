/*
 * State reducer that returns a copy of the UI state with isLoading cleared; the accept-invite flow
 * applies it after an API error.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object AcceptGuardianInviteFinished: (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            isLoading = false
        )
    }
}
