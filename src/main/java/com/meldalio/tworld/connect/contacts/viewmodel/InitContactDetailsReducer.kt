/*
 * Builds the first state of the add/edit contact screen from the contact loaded in the view model,
 * falling back to values already in the view model's state or to fixed defaults. When the selected
 * phone contact id equals the logged-in user id followed by ":tmo", the country code and mobile
 * number come from the signed-in user's profile instead of the contact. The result is a copy of
 * the passed state, so fields not set here keep their values.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.contacts.CountryCodeValue
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.AssignedChildrenToContact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact

internal class InitContactDetailsReducer(
    private val viewModel: AddEditContactViewModel,
    private val selectedPhoneContactId: String,
    private val assignedChildrenToContactList: List<AssignedChildrenToContact>,
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(state: AddEditContactScreenState): AddEditContactScreenState {
        val avatarPath = viewModel.contact?.iconUrl
        // With no loaded contact, or a null name on it, the names already held in the view model's
        // state are kept.
        val contactFirstName = viewModel.contact?.firstName ?: viewModel.state.value.contactFirstName
        val contactLastName = viewModel.contact?.lastName ?: viewModel.state.value.contactLastName
        val countryCode =
            if (selectedPhoneContactId == viewModel.loggedInUserId + ":tmo") {
                // A missing profile or profile country code gives an empty country code here.
                viewModel.authServiceProvider.getUserProfile()?.profile?.userProfile?.countryCode ?: ""
            } else {
                // Both a new contact and a contact without a country code default to the USCANADA
                // code.
                viewModel.contact?.countryCode ?: CountryCodeValue.USCANADA.code
            }
        // 1 when the country code is "52", otherwise 0
        val isKeyPadVisible = (
            if (selectedPhoneContactId == viewModel.loggedInUserId + ":tmo") {
                // Example: a profile code of "52" gives index 1, while "1", any other code, or a
                // null profile code gives 0.
                viewModel.authServiceProvider.getUserProfile()?.profile?.userProfile?.countryCode
            } else {
                viewModel.contact?.countryCode ?: CountryCodeValue.USCANADA.code
            }
            ).let { code -> if (code != "1" && code == "52") 1 else 0 }
        // The number comes from the profile msisdn in the ":tmo" case and from the contact or the
        // current state otherwise; a null at the end becomes "".
        val contactMobileNumber =
            (if (selectedPhoneContactId == viewModel.loggedInUserId + ":tmo") {
                viewModel.authServiceProvider.getUserProfile()?.profile?.userProfile?.msisdn
            } else {
                viewModel.contact?.msisdn ?: viewModel.state.value.contactMobileNumber
            }) ?: ""
        val contactType = viewModel.contact?.type?.name ?: Contact.Type.GUARDIAN.name
        // For a loaded contact a null emergency value counts as false; with no contact, the flag
        // in the current state is kept.
        val isEmergencyContact = if (viewModel.contact != null) {
            viewModel.contact?.emergency ?: false
        } else {
            viewModel.state.value.isEmergencyContact
        }

        return state.copy(
            contactFirstName = contactFirstName,
            contactLastName = contactLastName,
            contactCountryCodeValue = countryCode,
            contactCountryCodeSelectedIndex = isKeyPadVisible,
            contactMobileNumber = contactMobileNumber,
            contactType = contactType,
            isEmergencyContact = isEmergencyContact,
            isEdit = viewModel.isEditMode,
            assignedChildrenList = assignedChildrenToContactList,
            contactImageUrl = avatarPath
        )
    }
}
