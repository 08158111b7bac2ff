/*
 * Reducer that raises the invalid-mobile-number error flag. ClearInvalidMobileNumberError and
 * OnReceivedEventReset4 lower it again.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object ShowInvalidMobileNumberError : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            showErrorMessage = true
        )
    }
}
