/*
 * Hosts the add or edit contact destination by resolving a Hilt AddEditContactViewModel and
 * passing its state, its onEvent handler and the back stack entry's arguments to
 * addEditContactScreen.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.contacts.ui.addEditContactScreen
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

/**
 * Add / Edit Contact Screen
 */
class ConnectNavigationLambda11 {
    @Composable
    fun invoke(navBackStackEntry: NavBackStackEntry) {
        val viewModel = hiltViewModel<AddEditContactViewModel>()

        // The same view model serves as state source, action handler and direct parameter; the
        // arguments Bundle is passed through as is and may be null.
        addEditContactScreen(
            uiState = viewModel.state.collectAsState().value,
            handleAction = viewModel::onEvent,
            addEditContactViewModel = viewModel,
            bundle = navBackStackEntry.arguments
        )
    }
}
