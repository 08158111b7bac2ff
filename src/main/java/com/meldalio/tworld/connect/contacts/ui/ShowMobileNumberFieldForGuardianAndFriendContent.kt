/*
 * Composable wrapper that renders showMobileNumberFieldForGuardianAndFriend with the screen state,
 * view model, focus requester and a mask. maskNumber is the character in mask that marks a digit
 * slot; the keyboard action in this package counts digit slots the same way.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowMobileNumberFieldForGuardianAndFriendContent(
    private val uiState: AddEditContactScreenState,
    private val viewModel: AddEditContactViewModel,
    private val mask: String,
    private val maskNumber: Char,
    private val focusRequester: FocusRequester
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showMobileNumberFieldForGuardianAndFriend(
            state = uiState,
            model = viewModel,
            maskText = mask,
            maskNumber = maskNumber,
            focusRequester = focusRequester
        )
    }
}
