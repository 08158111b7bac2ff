/*
 * Reducer that copies the view model's firstName as it is when the reducer runs, not when it is
 * built.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal class FirstNameUIState(
    private val model: CreateUserProfileViewModel
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {

    override fun invoke(state: CreateUserProfileUIState) = state.copy(
        firstName = model.firstName
    )
}
