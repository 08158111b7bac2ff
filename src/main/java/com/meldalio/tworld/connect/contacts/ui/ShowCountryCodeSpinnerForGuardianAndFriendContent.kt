/*
 * Composable lambda that captures the screen state and view model and renders the country code
 * spinner for guardian and friend contacts whenever it is invoked.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowCountryCodeSpinnerForGuardianAndFriendContent(
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showCountryCodeSpinnerForGuardianAndFriend(uiState, addEditContactViewModel)
    }
}
