/*
 * Reducer that clears the invalid-mobile-number error flag and leaves every other state field
 * unchanged.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object ClearInvalidMobileNumberError : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            showErrorMessage = false
        )
    }
}
