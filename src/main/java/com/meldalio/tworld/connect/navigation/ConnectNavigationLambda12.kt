/*
 * Hosts the virtual boundaries destination by resolving a Hilt VirtualBoundariesViewModel,
 * collecting its state with lifecycle awareness and rendering VirtualBoundariesScreen with the
 * view model, that state and the entry's arguments.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.virtual_boundary.virtual_boundaries_screen.VirtualBoundariesViewModel
import com.meldalio.tworld.connect.virtual_boundary.virtual_boundaries_screen.VirtualBoundariesScreen

/**
 * Virtual Boundaries Screen
 */
class ConnectNavigationLambda12 {
    @Composable
    fun invoke(navBackStackEntry: NavBackStackEntry) {
        val viewModel = hiltViewModel<VirtualBoundariesViewModel>()
        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, and
        // the delegated viewState yields the latest value at each recomposition.
        val viewState by viewModel.state.collectAsStateWithLifecycle()
        VirtualBoundariesScreen(
            viewModel = viewModel,
            uiState = viewState,
            args = navBackStackEntry.arguments
        )
    }
}
