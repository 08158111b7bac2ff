/*
 * Shows the invite new member screen with its Hilt view model, the collected state and the route's
 * arguments.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.create_invite.InviteNewMemberViewModel
import com.meldalio.tworld.connect.create_invite.InviteNewMemberScreen

internal object ConnectNavigationDestination2 {

    @Composable
    fun invoke(it: NavBackStackEntry) {
        val inviteNewMemberViewModel = hiltViewModel<InviteNewMemberViewModel>()
        // Delegating with by reads state.value on each access, so each new emission recomposes
        // this destination.
        val state by inviteNewMemberViewModel.state.collectAsState()
        InviteNewMemberScreen(inviteNewMemberViewModel, state, it.arguments)
    }
}
