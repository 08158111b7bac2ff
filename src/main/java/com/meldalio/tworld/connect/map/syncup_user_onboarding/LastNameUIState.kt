package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal class LastNameUIState(
    private val model: CreateUserProfileViewModel
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {

    /**
     * Reads model.lastName as it is when the reducer runs.
     */
    override fun invoke(state: CreateUserProfileUIState) = state.copy(
        lastName = model.lastName
    )
}
