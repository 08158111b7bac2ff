/*
 * Singleton reducer that marks the contact avatar as updated and hides the image picker, copying
 * all other fields from the given state.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

object UpdateStateAfterPhoneContactPickedFromPhoneApp3: (AddEditContactScreenState)-> AddEditContactScreenState {
    override fun invoke(uiState: AddEditContactScreenState): AddEditContactScreenState {
        return uiState.copy(isContactAvatarUpdated = true, isImagePickerVisible = false)
    }
}
