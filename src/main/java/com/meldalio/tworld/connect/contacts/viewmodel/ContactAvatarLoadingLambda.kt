/*
 * Stateless reducer that copies the screen state with isContactAvatarLoading set to true;
 * AvatarUploadedLambda is its counterpart and sets it back to false.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal object ContactAvatarLoadingLambda : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            isContactAvatarLoading = true
        )
    }
}
