/*
 * Uploads the image at avatarFilePath as the current contact's avatar via contactInteractor. On
 * success it clears the loading flag through AvatarUploadedLambda; every other NetworkResult shows
 * an error snackbar and leaves the flag untouched. Both outcomes navigate back unless a guardian
 * type is selected.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.utils.FileUtils
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun AddEditContactViewModel.updateContactAvatar() {
    // A missing contact or a null id returns early, before any file part is built or any request
    // is sent.
    val contactId = contact?.id ?: return
    val fileToUpload = FileUtils.createFilePart(imagePath = avatarFilePath, fileExtension = "png")
    when (val response =
        contactInteractor.updateContactAvatar(
            contactId = contactId,
            imageFile = fileToUpload
        )) {
        is NetworkResult.Success -> {
            updateState(AvatarUploadedLambda)
            if (isGuardianTypeSelected.not()) {
                navigationManager.navigateBack()
            }
        }

        is NetworkResult.NetworkError, is NetworkResult.ApiError,
        is NetworkResult.CustomSuccess, is NetworkResult.UnknownError,
        -> {
            if (isGuardianTypeSelected.not()) {
                navigationManager.navigateBack()
            }
            showErrorSnackBar()
        }
    }
}
