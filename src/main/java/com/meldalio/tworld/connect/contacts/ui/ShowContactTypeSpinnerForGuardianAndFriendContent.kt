/*
 * Composable lambda that captures the screen state and view model and renders the contact type
 * spinner for guardian and friend contacts by passing both to
 * showContactTypeSpinnerForGuardianAndFriend.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowContactTypeSpinnerForGuardianAndFriendContent(
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showContactTypeSpinnerForGuardianAndFriend(uiState, addEditContactViewModel)
    }

}
