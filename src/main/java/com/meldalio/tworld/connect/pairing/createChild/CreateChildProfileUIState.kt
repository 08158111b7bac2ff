/*
 * Snapshot of the create-child-profile screen: the entered name, relation and birth date, the
 * picked image, dialog and error flags, and loading.
 */
package com.meldalio.tworld.connect.pairing.createChild

import androidx.compose.ui.graphics.ImageBitmap

data class CreateChildProfileUIState(
    val isNextButtonEnabled: Boolean,
    val showAgeValidationDialog: Boolean,
    val childName: String?,
    val childRelationshipText: String?,
    val dobYear: Int?,
    val dobMonth: Int?,
    val dobDay: Int?,
    val selectedDate: String?,
    val ageValidationDialogTitle: String?,
    val childImage: String?,
    val showImagePickerDialog: Boolean,
    val parentalNoticeUrl: String?,
    val selectedImage: ImageBitmap?,
    val dobIncompleteError: Boolean,
    val dobInvalidError: Boolean,
    val showNameRequiredError: Boolean,
    val loading: Boolean
)
