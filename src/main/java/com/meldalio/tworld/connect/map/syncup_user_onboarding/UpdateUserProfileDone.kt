/*
 * Reducer that ends loading after a profile update. It changes state exactly as
 * UpdateUserProfileFailed does.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object UpdateUserProfileDone : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(isLoading = false)
    }

}
