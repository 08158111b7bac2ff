package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal class OnEventUpdateConfirmationCode(
    private val event: CreateUserProfileEvent
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    /**
     * The event must be UpdateConfirmationCode. Any other type throws ClassCastException on
     * invoke, not at construction.
     */
    override fun invoke(it: CreateUserProfileUIState): CreateUserProfileUIState {
        return it.copy(
            confirmationCode = (event as CreateUserProfileEvent.UpdateConfirmationCode).confirmationCode
        )
    }
}
