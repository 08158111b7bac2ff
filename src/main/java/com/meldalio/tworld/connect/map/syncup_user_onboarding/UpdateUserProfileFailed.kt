/*
 * Reducer that ends loading after a failed profile update. It makes the same change as
 * UpdateUserProfileDone.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object UpdateUserProfileFailed : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(isLoading = false)
    }

}
