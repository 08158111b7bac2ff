/*
 * Fetches the view model's contact again and, on success, builds a universal invite link from its
 * first unclaimed access invite, passing GenerateInvitationMessageCallback to receive the result.
 * Any non-success result, including the null result from a missing contact id, shows the error
 * snackbar.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.utils.GuardianInvitationUtils
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal class SendGuardianInviteCoroutine(private val viewModel: AddEditContactViewModel) {
    suspend operator fun invoke() {
        val contactId = viewModel.contact?.id
        val result = contactId?.let {
            viewModel.contactInteractor.repository.getContact(contactId)
        }

        when (result) {
            is NetworkResult.Success -> {

                // Only invites with status "UNCLAIMED" count; if none are left, no link is built
                // and nothing is shown.
                result.response.data?.accessInvites?.filter it@{ accessInvite ->
                    return@it accessInvite.accessInviteStatus == "UNCLAIMED"
                }?.takeIf { it.isNotEmpty() }?.let { accessInvites ->
                    GuardianInvitationUtils.generateUniversalLink(
                        invitationId = accessInvites.firstOrNull()?.accessInviteId.toString(),
                        thingIds = accessInvites.firstOrNull()?.thingIds ?: emptyList<String>(),
                        deeplinkUtils = viewModel.deeplinkUtils,
                        environment = viewModel.environment,
                        callback = GenerateInvitationMessageCallback(viewModel)
                    )
                }
            }

            else -> {
                viewModel.showErrorSnackBar()
            }
        }

    }
}
