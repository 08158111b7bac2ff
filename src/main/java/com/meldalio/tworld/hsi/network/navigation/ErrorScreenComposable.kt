/*
 * Hosts the error screen for a back-stack entry. Inside a navigation host, hiltViewModel scopes
 * ErrorScreenViewModel to that entry, which lets it read page_identifier from the entry's
 * arguments. The collected state and the onEvent callback are then handed to ErrorScreen.
 */
package com.meldalio.tworld.hsi.network.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.network.error.ErrorScreen
import com.meldalio.tworld.hsi.network.error.ErrorScreenViewModel

@Composable
fun NavBackStackEntry.errorScreenComposable() {
    val viewModel = hiltViewModel<ErrorScreenViewModel>()
    val state by viewModel.state.collectAsStateWithLifecycle()
    ErrorScreen(
        state = state,
        onEvent = viewModel::onEvent,
    )
}
