/*
 * Stateless reducer that copies the contact screen state with isContactAvatarLoading set to false,
 * undoing ContactAvatarLoadingLambda after an upload succeeds.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal object AvatarUploadedLambda : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            isContactAvatarLoading = false
        )
    }
}
