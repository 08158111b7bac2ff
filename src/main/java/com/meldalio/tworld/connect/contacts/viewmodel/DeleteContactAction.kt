/*
 * Deletes the contact through the view model's contactInteractor and reacts to the NetworkResult
 * it returns. Success clears the delete-in-progress flag, shows a success snackbar, then navigates
 * back; every other result shows the error snackbar.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal class DeleteContactAction(
    private val contactId: String?,
    private val viewModel: AddEditContactViewModel
) {

    suspend fun run() {
        // A null contactId skips the request, so result is null and reaches the else branch.
        when (val result = contactId?.let { viewModel.contactInteractor.deleteContact(it) }) {
            is NetworkResult.Success -> {
                viewModel.updateState(ClearDeleteInProgress)
                viewModel.showSnackBar(
                    viewModel.languageService.getFormattedString(R.string.connect_delete_contact_toast),
                    R.drawable.ic_success_icon,
                    2,
                    viewModel.languageService.getFormattedString(R.string.connect_successful_heading)
                )
                viewModel.navigationManager.navigateBack()
            }

            is NetworkResult.NetworkError -> {
                viewModel.showErrorSnackBar()
            }

            else -> {
                viewModel.showErrorSnackBar()
            }
        }
    }
}
