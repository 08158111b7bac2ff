/*
 * Reducer that opens the flag view. SendOtpStarted, OnEventDismissSheet and OnReceivedEventReset5
 * close it again.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object OnEventEnableFlag : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            showFlagView = true
        )
    }

}
