/*
 * Renders a tap target beside the phone-number field that sends a ClearPhoneNumber event, using
 * ClearPhoneNumberClick as the action and ClearPhoneNumberIcon as its image.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class ClearPhoneNumberButton(
    private val uiState: InviteNewMemberUIState,
    private val isMobileFocused: State<Boolean>,
    private val viewModel: InviteNewMemberViewModel,
    private val cdClearPhoneNumber: String
) {
    @Composable
    operator fun invoke() {
        // Nothing is drawn unless the field is focused and its number is non-empty.
        if (isMobileFocused.value && uiState.phoneNumber.isNotEmpty()) {
            IconButton(
                onClick = ClearPhoneNumberClick(viewModel)
            ) {
                ClearPhoneNumberIcon(cdClearPhoneNumber)()
            }
        }
    }
}
