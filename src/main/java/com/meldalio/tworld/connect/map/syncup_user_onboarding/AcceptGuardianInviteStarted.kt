/*
 * State reducer that sets isLoading; createUserProfileFlow applies it just before it launches
 * acceptGuardianInviteFlow.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object AcceptGuardianInviteStarted : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            isLoading = true
        )
    }
}
