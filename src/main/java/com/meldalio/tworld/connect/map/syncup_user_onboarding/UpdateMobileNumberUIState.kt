/*
 * Reducer for an UpdateMobileNumber event that writes the same number to mobileNumber and
 * mobileNumberInput; any other event fails the cast.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal class UpdateMobileNumberUIState(
    private val event: CreateUserProfileEvent
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {

    override fun invoke(state: CreateUserProfileUIState) = state.copy(
        mobileNumber = (event as CreateUserProfileEvent.UpdateMobileNumber).mobileNumber,
        mobileNumberInput = event.mobileNumber
    )
}
