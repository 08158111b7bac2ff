/*
 * Sends the current screen state to contactInteractor.updateContact as a CreateContactRequest for
 * the loaded contact and then acts on the NetworkResult. On success it clears the progress flag,
 * shows a confirmation snackbar and records an analytics event. It then starts the avatar update,
 * navigates back, or launches a guardian invite. Network, API and unknown errors show the error
 * snackbar, CustomSuccess only clears the progress flag, and any other result does nothing.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.CreateContactRequest
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import kotlinx.coroutines.launch

internal class UpdateContactDetailsCoroutine(private val viewModel: AddEditContactViewModel) {
    suspend operator fun invoke() {
        val contactId = viewModel.contact?.id
        when (
            val response = viewModel.contactInteractor.updateContact(
                contactId.toString(),
                CreateContactRequest(
                    msisdn = viewModel.state.value.contactMobileNumber,
                    countryCode = viewModel.state.value.contactCountryCodeValue,
                    firstName = viewModel.state.value.contactFirstName,
                    lastName = viewModel.state.value.contactLastName,
                    emergency = viewModel.state.value.isEmergencyContact,
                    null,
                    thingIds = viewModel.state.value.assignedChildrenList.filter { it.isSelected },
                    null,
                    contactType = when (viewModel.state.value.contactType) {
                        // Any contactType string other than the GUARDIAN or BASIC name, an empty
                        // string for example, is sent as BASIC.
                        Contact.Type.GUARDIAN.name -> Contact.Type.GUARDIAN
                        Contact.Type.BASIC.name -> Contact.Type.BASIC
                        else -> Contact.Type.BASIC
                    },
                ),
            )
        ) {
            is NetworkResult.Success -> {
                viewModel.updateState(reducer = UpdateContactDetailsSuccessReducer)
                viewModel.showSnackBar(
                    message = viewModel.languageService.getFormattedString(R.string.contact_has_been_successfully_updated),
                    imageResId = R.drawable.ic_checked_toast,
                    0,
                    contentDescription = viewModel.languageService.getFormattedString(R.string.talkback_successfully_updated_contact),
                )

                viewModel.trackAnalyticsEvent(
                    event = "Kids Contact Updated",
                    map = mapOf(
                        "action" to "Alert",
                        "label" to "Contact Updated",
                        "sub_category" to "Edit Contact",
                        "description" to "Contact Updated",
                        "page_alert" to "1",
                    ),
                )
                // When the avatar changed, this branch does not navigate back. The state is first
                // updated by UpdateContactAvatarStateReducer, and then the avatar update runs in
                // its own coroutine on viewModelScope.
                if (viewModel.state.value.isContactAvatarUpdated) {
                    viewModel.updateState(reducer = UpdateContactAvatarStateReducer)
                    viewModel.viewModelScope.launch {
                        viewModel.updateContactAvatar()
                    }
                } else if (viewModel.isGuardianTypeSelected().not()) {
                    // Navigation back happens only when no avatar change is pending and the
                    // selected type is not guardian.
                    viewModel.navigationManager.navigateBack()
                }

                // For guardian contacts the invite flow is launched separately, so it runs whether
                // or not an avatar update was started, and this code does not pop the screen.
                if (viewModel.isGuardianTypeSelected()) {
                    viewModel.viewModelScope.launch { SendGuardianInviteCoroutine(viewModel).invoke() }
                }
            }

            is NetworkResult.NetworkError -> {
                viewModel.showErrorSnackBar()
            }

            is NetworkResult.UnknownError -> {
                viewModel.showErrorSnackBar()
            }

            is NetworkResult.ApiError -> {
                viewModel.showErrorSnackBar()
            }

            is NetworkResult.CustomSuccess -> {
                viewModel.updateState(
                    reducer = UpdateContactDetailsCustomSuccessReducer,
                )
            }

            else -> {}
        }
    }
}
