/*
 * Supplies composable destination bodies that each receive the NavBackStackEntry of the
 * destination being shown. Each body gets its view model through Hilt and collects the model's
 * state flow as lifecycle-aware Compose state. It then hands the screen that state and a callback
 * that sends screen events back to the view model. Two bodies also forward the entry's arguments
 * bundle.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.kids_watch.guardian_invite.GuardianInviteAcceptErrorScreen
import com.meldalio.tworld.connect.kids_watch.guardian_invite.GuardianInviteAcceptErrorViewModel
import com.meldalio.tworld.connect.kids_watch.guardian_invite.GuardianInviteAcceptedScreen
import com.meldalio.tworld.connect.kids_watch.guardian_invite.GuardianInviteAcceptedViewModel
import com.meldalio.tworld.connect.pairing.pairingError.PairingUnSuccessfulScreen
import com.meldalio.tworld.connect.pairing.pairingError.PairingUnSuccessfulViewModel

/**
 * Inside a navigation destination, hiltViewModel() uses the back stack entry as the store owner,
 * so the view model lasts as long as the entry stays on the back stack.
 */
internal val pairingUnsuccessfulContent: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
    val viewModel: PairingUnSuccessfulViewModel = hiltViewModel()
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    PairingUnSuccessfulScreen(
        {
            // This wrapping lambda forwards each event just as the method references below do.
            viewModel.onEvent(it)
        },
        backStackEntry.arguments,
        uiState
    )
}

/**
 * The entry parameter is unused, so this screen gets no navigation arguments.
 */
internal val guardianInviteAcceptedContent: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel: GuardianInviteAcceptedViewModel = hiltViewModel()
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    GuardianInviteAcceptedScreen(
        viewModel::onEvent,
        uiState
    )
}

/**
 * The nullable arguments bundle is passed through unchecked.
 */
internal val guardianInviteAcceptErrorContent: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
    val viewModel: GuardianInviteAcceptErrorViewModel = hiltViewModel()
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    GuardianInviteAcceptErrorScreen(
        viewModel::onEvent,
        backStackEntry.arguments,
        uiState
    )
}
