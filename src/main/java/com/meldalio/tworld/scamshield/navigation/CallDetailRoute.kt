/*
 * Shows the call detail destination. It gets a Hilt-built view model scoped to the current view
 * model store owner and collects its state flow as Compose state, so each new state recomposes the
 * screen. It then passes that state, the view model's onEvent and the entry's argument bundle to
 * ScamShieldCallDetailScreen.
 */
package com.meldalio.tworld.scamshield.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.ui.call_detail.ScamShieldCallDetailViewModel
import com.meldalio.tworld.scamshield.ui.call_detail.ScamShieldCallDetailScreen

object CallDetailRoute {

    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // Throws IllegalStateException if the composition has no owner, because hiltViewModel
        // needs one to scope the view model.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        val callDetailMviViewModel: ScamShieldCallDetailViewModel =
            hiltViewModel(
                viewModelStoreOwner
            )
        // Nullable argument bundle of the back stack entry, handed to the screen unchanged; it is
        // null when the entry has no arguments.
        val mNumber = backStackEntry.arguments
        val state by callDetailMviViewModel.state.collectAsState()

        ScamShieldCallDetailScreen(
            viewModel = callDetailMviViewModel,
            uiState = state,
            handleAction = callDetailMviViewModel::onEvent,
            bundle = mNumber
        )

    }

}
