/*
 * Keyboard action for the number field. When the current number is at most ten characters, it
 * sends that number back to the view model as an update. It then clears focus whether or not an
 * update was sent.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowMobileNumberFieldForGuardianAndFriendKeyboardAction(
    private val uiState: AddEditContactScreenState,
    private val mask: String,
    private val viewModel: AddEditContactViewModel,
    private val focusManager: FocusManager,
    private val maskNumber: Char
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        val contactMobileNumber = uiState.contactMobileNumber
        // The length check decides whether an update is sent. A 10-character number passes and is
        // sent; an 11-character number skips straight to clearing focus.
        if (contactMobileNumber.length <= 10) {
            // Number of digit placeholders in the mask
            val maskDigitCount = mask.count { it == maskNumber }
            contactMobileNumber.take(maskDigitCount)
            // The event carries the number exactly as it is held in uiState.
            viewModel.onEvent(
                AddEditContactEvent.OnUpdateContactMobileNumber(
                    mobileNumber = contactMobileNumber
                )
            )
        }
        // This runs on both branches, so the action always ends editing, even when no update was
        // sent.
        focusManager.clearFocus()
    }
}
