/*
 * Reducer that stores the confirmation code carried by the event it was built with.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal class OnEventUpdateConfirmationCode(
    private val event: CreateUserProfileEvent
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        // The event must be UpdateConfirmationCode; any other event throws ClassCastException
        // here.
        return state.copy(
            confirmationCode = (event as CreateUserProfileEvent.UpdateConfirmationCode).confirmationCode
        )
    }
}
