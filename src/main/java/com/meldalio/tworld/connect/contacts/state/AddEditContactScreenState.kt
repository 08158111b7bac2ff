package com.meldalio.tworld.connect.contacts.state

import androidx.compose.ui.graphics.ImageBitmap
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.AssignedChildrenToContact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact

/**
 * Immutable screen state with no default values, so every field must be supplied at construction
 * and changes go through the generated copy(). contactDetails, contactName, contactImageBitmap and
 * contactImageUrl may be null, while the other strings are non-null.
 */
data class AddEditContactScreenState(

    val contactDetails: Contact?,

    val contactName: String?,

    val contactFirstName: String,

    val contactLastName: String,

    val contactCountryCodeValue: String,

    val contactCountryCodeSelectedIndex: Int,

    val contactMobileNumber: String,

    val contactType: String,

    val isEmergencyContact: Boolean,

    val isNextButtonEnabled: Boolean,

    val contactImageBitmap: ImageBitmap?,

    val isAvatarPickerShown: Boolean,

    val isPermissionAskFromUserForTakePicture: Boolean,

    val isEdit: Boolean,

    val isPermissionAskFromUserForPickContact: Boolean,

    val isContactTypeBottomSheetOpen: Boolean,

    val isContactNicknameBottomSheetOpen: Boolean,

    val assignedChildrenList: List<AssignedChildrenToContact>,

    val contactImageUrl: String?,

    val isSaveContactDetailsDialogShown: Boolean,

    val isWantToCancelChangesDialogShown: Boolean,

    val isDeleteContactConfirmationDialogShown: Boolean,

    val isContactAvatarUpdated: Boolean,

    val isUpdateContactTypeDialogShown: Boolean,

    val isContactDetailsChanged: Boolean,

    val loading: Boolean,

    val openSmsApp: Boolean,

    val smsBodyMessage: String,

    val smsNumber: String,

    val isNumberAssignedToAnotherContact: Boolean,

    val mobileInvalidError: Boolean,

    val contactFirstNameRequired: Boolean,

    val showEmptyImageError: Boolean,
)
