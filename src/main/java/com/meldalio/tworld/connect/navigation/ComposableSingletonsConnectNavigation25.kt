/*
 * Builds the invite destination. Unlike its siblings, it collects state with collectAsState, which
 * keeps collecting whenever the composable is in composition, even while the lifecycle is stopped.
 * The screen gets the view model, the state, the nullable arguments and an event callback.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.create_invite.InviteMembersScreen
import com.meldalio.tworld.connect.create_invite.InviteMembersViewModel

internal object InviteMembersDestination {

    // Shows the invite screen; its events go to the view model.
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel: InviteMembersViewModel = hiltViewModel()
        val uiState by viewModel.state.collectAsState()
        InviteMembersScreen(viewModel, uiState, it.arguments, viewModel::onEvent)
    }
}
