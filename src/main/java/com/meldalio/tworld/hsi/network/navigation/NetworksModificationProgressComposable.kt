/*
 * Shows the progress-and-success screen for network modifications. It wires a Hilt view model's
 * lifecycle-collected state and onEvent into the screen, while an empty BackHandler blocks system
 * back navigation.
 */
package com.meldalio.tworld.hsi.network.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.network.success.HSINetworksModificationProgressAndSuccessScreen
import com.meldalio.tworld.hsi.network.success.HSINetworksModificationProgressAndSuccessViewModel

@Composable
fun NavBackStackEntry.networksModificationProgressComposable() {
    val viewModel =
        hiltViewModel<HSINetworksModificationProgressAndSuccessViewModel>()
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Swallow back presses while the modification is shown
    BackHandler {}

    // The BackHandler is composed before the screen, so any back handler that the screen registers
    // later takes priority over the empty one.
    HSINetworksModificationProgressAndSuccessScreen(
        state = state,
        onEvent = viewModel::onEvent,
    )
}
