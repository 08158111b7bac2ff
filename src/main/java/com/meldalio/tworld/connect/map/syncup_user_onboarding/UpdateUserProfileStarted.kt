/*
 * Reducer that sets loading for a profile update, which stays on until UpdateUserProfileDone or
 * UpdateUserProfileFailed clears it.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object UpdateUserProfileStarted : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(isLoading = true)
    }

}
