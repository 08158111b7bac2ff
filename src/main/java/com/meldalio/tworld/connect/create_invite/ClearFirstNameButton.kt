/*
 * Renders a tap target that sends a ClearFirstName event to the view model, using
 * ClearFirstNameClick as the action and ClearFirstNameIcon as its image.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class ClearFirstNameButton(
    private val uiState: InviteNewMemberUIState,
    private val isNameFocused: State<Boolean>,
    private val viewModel: InviteNewMemberViewModel,
    private val cdClearFirstName: String
) {
    @Composable
    operator fun invoke() {
        // Both conditions must hold, so an unfocused field or an empty name shows no button at
        // all.
        if (isNameFocused.value && uiState.firstName.isNotEmpty()) {
            IconButton(
                onClick = ClearFirstNameClick(viewModel)
            ) {
                ClearFirstNameIcon(cdClearFirstName)()
            }
        }
    }
}
