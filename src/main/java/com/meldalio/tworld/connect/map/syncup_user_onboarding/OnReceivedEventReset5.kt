/*
 * Reducer that closes the flag view, the same change OnEventDismissSheet makes but without hiding
 * the sheet.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object OnReceivedEventReset5 : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            showFlagView = false
        )
    }
}
