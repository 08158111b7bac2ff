/*
 * Shows the invite-new-member legal screen, passing it a Hilt view model, that view model's
 * current state and the back stack entry's arguments.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.create_invite.InviteNewMemberLegalScreen
import com.meldalio.tworld.connect.create_invite.InviteNewMemberLegalViewModel

internal object ConnectNavigationComposable3 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val viewModel = hiltViewModel<InviteNewMemberLegalViewModel>()
        // Plain collectAsState keeps collecting the flow for as long as this is composed, even
        // while the lifecycle is stopped. The destinations below use collectAsStateWithLifecycle
        // instead.
        InviteNewMemberLegalScreen(
            uiState = viewModel.state
                .collectAsState()
                .value,
            viewModel = viewModel,
            bundle = it.arguments
        )
    }
}
