/*
 * Hosts the contact list destination by resolving a Hilt ContactListViewModel and handing its
 * state, its event handler and the back stack entry's arguments to ContactsListScreen.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.contacts.ui.ContactsListScreen
import com.meldalio.tworld.connect.contacts.viewmodel.ContactListViewModel

/**
 * Contact List Screen
 */
class ConnectNavigationLambda10 {

    @Composable
    fun invoke(navBackStackEntry: NavBackStackEntry) {
        val viewModel = hiltViewModel<ContactListViewModel>()

        // Reading value subscribes this composable to state, so each new state recomposes the
        // screen; arguments is null when the route carries none.
        ContactsListScreen(
            uiState = viewModel.state.collectAsState().value,
            handleAction = viewModel::onEvent,
            contactListViewModel = viewModel,
            bundle = navBackStackEntry.arguments
        )
    }
}
