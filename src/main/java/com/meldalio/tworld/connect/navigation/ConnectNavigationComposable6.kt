/*
 * Shows the NBL manage-track-line screen, passing the view model's lifecycle-collected state and a
 * reference to its onEvent handler.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.nbl.manage_track_line.ConnectNBLManageTrackLineScreen
import com.meldalio.tworld.connect.nbl.manage_track_line.ConnectNBLManageTrackLineViewModel

internal object ConnectNavigationComposable6 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val viewModel = hiltViewModel<ConnectNBLManageTrackLineViewModel>()
        // The screen gets only viewModel::onEvent, not the view model itself, so it can send
        // events but cannot reach any other view model member.
        ConnectNBLManageTrackLineScreen(
            state = viewModel.state
                .collectAsStateWithLifecycle()
                .value,
            onEvent = viewModel::onEvent
        )
    }
}
