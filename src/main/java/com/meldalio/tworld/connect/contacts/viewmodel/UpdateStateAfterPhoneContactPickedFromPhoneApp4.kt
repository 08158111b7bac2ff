/*
 * Singleton reducer that clears the avatar-updated flag and leaves every other field of the given
 * state as it was.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

object UpdateStateAfterPhoneContactPickedFromPhoneApp4: (AddEditContactScreenState)-> AddEditContactScreenState {
    override fun invoke(uiState: AddEditContactScreenState): AddEditContactScreenState {
        return uiState.copy(
            isContactAvatarUpdated = false,
        )
    }
}
