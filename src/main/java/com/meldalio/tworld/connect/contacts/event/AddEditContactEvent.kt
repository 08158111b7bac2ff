/*
 * Defines the closed set of events for adding or editing a contact, where each subclass carries
 * only the data one action needs. Because the class is sealed, a when expression over it must
 * cover every subclass, so adding one forces each such handler to change. Actions without input
 * are singleton objects, and actions with input are mostly data classes compared by value.
 */
package com.meldalio.tworld.connect.contacts.event

import android.app.Activity
import android.os.Bundle
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.AssignedChildrenToContact

import androidx.compose.ui.graphics.ImageBitmap

import com.meldalio.tworld.connect.create_invite.PhoneContact

sealed class AddEditContactEvent {
    object NavigateToEditAdminContact : AddEditContactEvent()
    /**
     * Arguments may be null, so the code handling this event must cope with an absent Bundle.
     */
    data class GetArguments(val arguments: Bundle?) : AddEditContactEvent()

    /**
     * Holds the Activity itself together with the picked phone contact.
     */
    data class FetchDataFromPhoneContact(
        val phoneContact: PhoneContact,
        val activity: Activity
    ) : AddEditContactEvent()

    data class OnAnalyticEvent(
        val eventAction: String,
        val attributeMap: Map<String, String>
    ) : AddEditContactEvent()

    data class AskPermissionForContact(val isPermissionAsk: Boolean) : AddEditContactEvent()
    object NavigateBack : AddEditContactEvent()

    /**
     * Each Show* event carries the wanted visibility, so one type both opens (true) and closes
     * (false) its sheet or dialog.
     */
    data class ShowAvatarPickerSheet(val isAvatarPickerSheetShow: Boolean) : AddEditContactEvent()

    data class ShowContactTypeBottomSheet(val isContactTypeBottomSheetOpen: Boolean) :
        AddEditContactEvent()

    data class OnUpdateContactType(val contactType: String) : AddEditContactEvent()
    data class ShowContactNicknameBottomSheet(val isContactNickNameSheetOpen: Boolean) :
        AddEditContactEvent()

    data class ShowUpdateContactTypeDialog(val isDialogShown: Boolean) : AddEditContactEvent()
    data class ShowWantToCancelDialog(val isWantToCancelDialogShown: Boolean) : AddEditContactEvent()

    data class OnUpdateContactMobileNumber(val mobileNumber: String) : AddEditContactEvent()
    data class OnUpdateContactFirstName(val firstname: String) : AddEditContactEvent()
    data class OnUpdateContactLastName(val lastname: String) : AddEditContactEvent()
    /**
     * isContactAvatarUpdated defaults to true, so a caller must pass false to mark the bitmap as
     * not an avatar update.
     */
    data class OnUpdateContactImageBitmap(
        val contactImageBitmap: ImageBitmap,
        val activity: Activity,
        val isContactAvatarUpdated: Boolean = true
    ) : AddEditContactEvent()

    data class OnUpdateEmergencyContact(val isEmergencyContact: Boolean) : AddEditContactEvent()
    /**
     * With the default, OnEnableOrDisableNextButton() means disable, not enable.
     */
    data class OnEnableOrDisableNextButton(val isEnable: Boolean = false) : AddEditContactEvent()

    object NavigateToSelectKidsForContactScreen : AddEditContactEvent()
    object OnUpdateContactDetails : AddEditContactEvent()

    data class OnUpdateAssignedChildrenContactList(val assignedChildrenContactList: List<AssignedChildrenToContact>) : AddEditContactEvent()
    /**
     * Carries both the country code string and its selected index in one event.
     */
    data class OnUpdateCountryCode(val countryCodeValue: String,val countryCodeSelectedIndex: Int) : AddEditContactEvent()
    /**
     * This is a plain class rather than a data class, so two instances with the same number are
     * never equal and toString shows no fields.
     */
    class OnErrorUpdate(val mobileNumber: String) : AddEditContactEvent()
    object OnDeleteContact :  AddEditContactEvent()
    data class ShowOnDeleteContactConfirmationDialog(val isDialogShown: Boolean) : AddEditContactEvent()
    data class OnUpdateContactDetailsDialogShow(val isSaveContactDetailsDialogShown: Boolean) : AddEditContactEvent()

    data object OnHighlightRequireFields : AddEditContactEvent()
    object OnSendInvitationLinkToContact : AddEditContactEvent()
}
