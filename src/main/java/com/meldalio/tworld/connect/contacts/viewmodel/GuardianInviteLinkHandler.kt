/*
 * Handles the result of generating a guardian invite link for the view model's contact. A
 * generated link is turned into an invite message; if one comes back, the guardian sheet state is
 * set with that message and the contact's phone number. Both callbacks end by navigating back.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import android.net.Uri
import com.meldalio.tworld.connect.contacts.GuardianInviteLinkCallback
import com.meldalio.tworld.connect.utils.GuardianInvitationUtils

internal class GuardianInviteLinkHandler(
    private val viewModel: AddEditContactViewModel
) : GuardianInviteLinkCallback {

    override fun onUniversalLinkGenerated(uri: Uri) {
        val child = viewModel.contact
        // A null assignedChildren list is passed on as an empty list.
        val children = viewModel.assignedChildren ?: emptyList()
        val message = GuardianInvitationUtils.buildInviteMessage(
            child = child,
            assignedChildren = children,
            languageService = viewModel.languageService,
            deepLinkUri = uri,
            isKid = true
        )
        if (message != null) {
            viewModel.updateState {
                it.copy(
                    isShowGuardianSheet = true,
                    guardianSheetMessage = message,
                    guardianSheetPhoneNumber = viewModel.contact?.msisdn.toString()
                )
            }
        }
        viewModel.navigationManager.navigateBack()
    }

    override fun onInviteLinkCancelled() {
        viewModel.navigationManager.navigateBack()
    }
}
