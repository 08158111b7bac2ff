/*
 * Reducer that stores the edited child image from its event into childEditImage.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal class OnReceivedEditChildImage(
    private val event: CreateUserProfileEvent
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        // Built with any other event type than OnEditChildImage, this cast throws
        // ClassCastException.
        return state.copy(
            childEditImage = (event as CreateUserProfileEvent.OnEditChildImage).value
        )
    }
}
