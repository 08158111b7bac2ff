/*
 * Shows the NBL line root screen with a Hilt view model and a lifecycle-aware snapshot of that
 * view model's state.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.nbl.ConnectNBLLineRootScreen
import com.meldalio.tworld.connect.nbl.ConnectNBLLineRootViewModel

internal object ConnectNavigationComposable5 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val viewModel = hiltViewModel<ConnectNBLLineRootViewModel>()
        // Reading value during composition means each new state emission recomposes this call.
        // Collection pauses while the lifecycle is below STARTED.
        ConnectNBLLineRootScreen(
            state = viewModel.state
                .collectAsStateWithLifecycle()
                .value,
            viewModel = viewModel
        )
    }
}
