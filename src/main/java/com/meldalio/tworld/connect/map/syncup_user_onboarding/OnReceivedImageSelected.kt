/*
 * Reducer that stores the selected image from its event into childImage.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal class OnReceivedImageSelected(
    private val event: CreateUserProfileEvent
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        // The event must be OnImageSelected; any other event type throws ClassCastException.
        return state.copy(
            childImage = (event as CreateUserProfileEvent.OnImageSelected).image
        )
    }
}
