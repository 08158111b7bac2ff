/*
 * Reducer that closes the confirmation sheet and leaves sheetState and every other field as they
 * were.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object OnReceivedEventReset6 : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            showConfirmationSheet = false
        )
    }
}
