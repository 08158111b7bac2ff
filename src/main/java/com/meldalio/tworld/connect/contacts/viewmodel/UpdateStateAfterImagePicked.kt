/*
 * Reducer run after an image is chosen: it stores the event's bitmap and avatar-updated flag in
 * the screen state and closes the image picker.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

class UpdateStateAfterImagePicked(private val bitmap: AddEditContactEvent.OnUpdateContactImageBitmap): (AddEditContactScreenState)-> AddEditContactScreenState {
    override fun invoke(uiState: AddEditContactScreenState): AddEditContactScreenState {
        // Both values are taken from the event as given, and the picker is hidden whatever bitmap
        // arrives.
        return uiState.copy(
            contactImageBitmap = bitmap.contactImageBitmap,
            isContactAvatarUpdated = bitmap.isContactAvatarUpdated,
            isImagePickerVisible = false,
        )
    }
}
