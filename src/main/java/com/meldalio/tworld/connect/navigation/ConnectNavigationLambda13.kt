/*
 * Hosts the assign child screen by resolving a Hilt AssignedKidsForContactViewModel and passing
 * its current state, the view model and the back stack entry's arguments to
 * AssignedChildToContactScreen.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.contacts.ui.AssignedChildToContactScreen
import com.meldalio.tworld.connect.contacts.viewmodel.AssignedKidsForContactViewModel

/**
 * Assign Child Screen
 */
class ConnectNavigationLambda13 {
    @Composable
    fun invoke(navBackStackEntry: NavBackStackEntry) {
        val viewModel = hiltViewModel<AssignedKidsForContactViewModel>()
        // Reading value here recomposes the screen on each state change; argument may be null when
        // no arguments were supplied.
        AssignedChildToContactScreen(
            uiState = viewModel.state.collectAsState().value,
            viewModel = viewModel,
            argument = navBackStackEntry.arguments
        )
    }
}
