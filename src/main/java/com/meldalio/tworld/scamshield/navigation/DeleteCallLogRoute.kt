/*
 * Shows the delete-call-log destination. It gets a Hilt view model from the current view model
 * store owner and observes its state flow as Compose state, so each emission recomposes the
 * screen. State and the view model's onEvent reference go to ScamShieldDeleteCallLogScreen.
 */
package com.meldalio.tworld.scamshield.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.ui.deletecalllog.ScamShieldDeleteCallLogScreen
import com.meldalio.tworld.scamshield.ui.deletecalllog.ScamShieldDeleteCallLogViewModel

object DeleteCallLogRoute {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry,
    ) {

        // Throws IllegalStateException when no owner is present, since the view model must be
        // scoped to one.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        val scamShieldViewModel: ScamShieldDeleteCallLogViewModel =
            hiltViewModel(
                viewModelStoreOwner,
            )

        val state by scamShieldViewModel.state.collectAsState()

        ScamShieldDeleteCallLogScreen(
            viewModel = scamShieldViewModel,
            uiState = state,
            handleAction = scamShieldViewModel::onEvent,
        )

    }
}
