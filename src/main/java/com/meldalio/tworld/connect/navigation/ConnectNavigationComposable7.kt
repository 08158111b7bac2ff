/*
 * Shows the NBL main screen backed by ConnectMapViewModel, passing its lifecycle-collected state,
 * the view model and the back stack entry's arguments.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.map.ConnectMapViewModel
import com.meldalio.tworld.connect.nbl.opt_in.ConnectNBLMainScreen

internal object ConnectNavigationComposable7 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val viewModel = hiltViewModel<ConnectMapViewModel>()
        // The entry's arguments are a nullable Bundle, so null reaches the screen when the
        // destination carries no arguments.
        ConnectNBLMainScreen(
            uiState = viewModel.state
                .collectAsStateWithLifecycle()
                .value,
            viewModel = viewModel,
            bundle = it.arguments
        )
    }
}
