/*
 * Binds the connect-network details screen to a back-stack entry. Hilt supplies the view model,
 * its state flow is collected with lifecycle awareness, and UI events are forwarded back to
 * onEvent.
 */
package com.meldalio.tworld.hsi.network.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.network.details.ConnectNetworkDetailsScreen
import com.meldalio.tworld.hsi.network.details.ConnectNetworkDetailsViewModel

@Composable
fun NavBackStackEntry.connectNetworkDetailsComposable() {
    val viewModel = hiltViewModel<ConnectNetworkDetailsViewModel>()
    // Collection pauses while the lifecycle is below started, so no updates arrive in the
    // background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    ConnectNetworkDetailsScreen(
        state = state,
        onEvent = viewModel::onEvent,
    )
}
