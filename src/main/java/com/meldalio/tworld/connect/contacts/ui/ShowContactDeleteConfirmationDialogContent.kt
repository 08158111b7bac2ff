/*
 * Acts as a composable lambda built from the screen state and view model; invoking it renders the
 * contact delete confirmation dialog by passing both values to showContactDeleteConfirmationDialog
 * unchanged.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowContactDeleteConfirmationDialogContent(
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showContactDeleteConfirmationDialog(uiState, addEditContactViewModel)
    }

}
