/*
 * Reducer that closes the bottom sheet and clears the error message flag in a single copy.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object OnReceivedEventReset4 : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            showBottomSheet = false,
            showErrorMessage = false
        )
    }
}
